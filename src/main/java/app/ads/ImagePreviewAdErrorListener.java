package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.ImagePreviewActivity;

public class ImagePreviewAdErrorListener extends c.d.b.b.a.c_2 {
    public ImagePreviewAdErrorListener(ImagePreviewActivity activity) {
    }

    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        // A failed load is only logged. The ad area on screen is left as it was.
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

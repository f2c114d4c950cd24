package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.ImagesActivity;

public class ImagesAdErrorListener extends c.d.b.b.a.c_2 {
    public ImagesAdErrorListener(ImagesActivity activity) {
    }

    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        // A failed load is only logged. Nothing on screen is changed.
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

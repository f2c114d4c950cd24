package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.FilesActivity;

public class FilesNativeAdFailedListener extends c.d.b.b.a.c_2 {
    public FilesNativeAdFailedListener(FilesActivity filesActivity) {
    }

    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }


}

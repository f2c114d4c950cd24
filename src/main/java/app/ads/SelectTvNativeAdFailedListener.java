package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.SelectTVActivity;

public class SelectTvNativeAdFailedListener extends c.d.b.b.a.c_2 {
    public SelectTvNativeAdFailedListener(SelectTVActivity selectTVActivity) {
    }

    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }

}

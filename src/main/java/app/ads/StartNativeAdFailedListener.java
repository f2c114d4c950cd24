package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.StartActivity;

public class StartNativeAdFailedListener extends c.d.b.b.a.c_2 {
    public StartNativeAdFailedListener(StartActivity startActivity) {
    }

    @Override
    public void c(c.d.b.b.a.m loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }


}

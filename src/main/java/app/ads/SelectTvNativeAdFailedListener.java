/*
 * Handles a failed native ad load for SelectTVActivity only by logging an error; the ad container
 * is never touched here, so nothing new is shown.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.SelectTVActivity;

public class SelectTvNativeAdFailedListener extends AdListener {
    public SelectTvNativeAdFailedListener(SelectTVActivity selectTVActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }

}

/*
 * Keeps FilesActivity.interstitialAd in step with the last load result. onAdLoaded casts the ad to
 * c_2 and stores it, and onAdFailedToLoad writes null, so a failed reload also drops any older ad.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.FilesActivity;

public class FilesInterstitialLoadCallback extends c.d.b.b.a.u.d_2 {
    public final FilesActivity activity;

    public FilesInterstitialLoadCallback(FilesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (c.d.b.b.a.u.c_2) ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the error.
        activity.interstitialAd = null;
    }
}

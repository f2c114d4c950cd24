/*
 * Puts the outcome of a SettingActivity interstitial load into its interstitialAd field: the ad
 * cast to c_2 on success, or null on failure, so a failed attempt also discards any earlier ad.
 */
package app.ads;

import c.d.b.b.a.u.c_2;
import c.d.b.b.a.u.d_2;

import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.SettingActivity;

public class SettingInterstitialLoadCallback extends d_2 {
    private final SettingActivity activity;

    public SettingInterstitialLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (c_2) ad;
    }
}

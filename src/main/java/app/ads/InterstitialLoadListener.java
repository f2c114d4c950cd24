/*
 * Keeps the auto mode activity's interstitialAd in step with loading. A failure clears it to null,
 * and a success casts the delivered object to c_2 and stores it, throwing ClassCastException for
 * any other type.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.AutoModeProcessActivity;

public class InterstitialLoadListener extends c.d.b.b.a.u.d_2 {
    public final AutoModeProcessActivity activity;

    public InterstitialLoadListener(AutoModeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(Object ad) {
        activity.interstitialAd = (c.d.b.b.a.u.c_2) ad;
    }
}

/*
 * Load callback bound to an HDMIActivity that stores nothing. Both outcomes only check the
 * activity reference with Objects.requireNonNull, which throws NullPointerException if the
 * callback was built with null.
 */
package app.ads;

import c.d.b.b.a.u.d_2;

import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.HDMIActivity;

import java.util.Objects;

public class HdmiAdLoadCallback  extends d_2  {
    private final HDMIActivity activity;

    public HdmiAdLoadCallback(HDMIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Objects.requireNonNull(activity);
    }

    @Override
    public void onAdLoaded(Object ad) {
        Objects.requireNonNull(activity);
    }
}

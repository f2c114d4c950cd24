/*
 * Logs fields a and b of the result joined by "::". Only when a is 0 does it set "REMOVE_ADS" to
 * true through c.b.a.a.b_2.b().d, and only after that does it call hideAds; any other value of a
 * is only logged.
 */
package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.StartActivity;

public class StartBillingSetupListener implements c.a.a.a.b_2 {
    public final StartActivity activity;

    public StartBillingSetupListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void a(c.a.a.a.g billingResult) {
        Log.e("result", "" + billingResult.a + "::" + billingResult.b);
        if (billingResult.a == 0) {
            // Store the ad-free flag and hide the ads.
            c.b.a.a.b_2.b().d("REMOVE_ADS", true);
            activity.hideAds();
        }
    }

}

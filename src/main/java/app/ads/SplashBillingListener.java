/*
 * Sets the splash activity's isAdDisplayed from a billing callback by searching the text of the a
 * field of billingClient.c("inapp") for "ad.free". A true flag later makes ConsentCheckRunnable
 * set REMOVE_ADS and skip ads.
 */
package app.ads;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class SplashBillingListener implements c.a.a.a.e_2 {
    public final SplashScreenActivity activity;

    public SplashBillingListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g billingResult) {
        try {
            // When that field is null the flag keeps its value. Any exception is only printed.
            if (activity.billingClient.c("inapp").a != null) {
                String purchaseltems = activity.billingClient.c("inapp").a.toString();
                if (purchaseltems.contains("ad.free")) {
                    activity.isAdDisplayed = true;
                } else {
                    activity.isAdDisplayed = false;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void b() {
    }
}

/*
 * Billing result listener for SettingActivity that logs both fields of every result. Only a zero
 * code passes REMOVE_ADS and true to c.b.a.a.b_2.b().d and then calls hideAds on the activity;
 * other codes change nothing.
 */
package app.ads;

import android.util.Log;

import c.a.a.a.b_2;

import com.android.billingclient.api.BillingResult;
import com.priroto.screen.mirroring.Activity.SettingActivity;

public class RemoveAdsPurchaseListener  implements b_2 {
    private final SettingActivity activity;

    public RemoveAdsPurchaseListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(BillingResult result) {
        Log.e("result", "" + result.a + "::" + result.b);
        // 0 is the billing OK response code
        if (result.a == 0) {
            c.b.a.a.b_2.b().d("REMOVE_ADS", true);
            activity.hideAds();
        }
    }
}

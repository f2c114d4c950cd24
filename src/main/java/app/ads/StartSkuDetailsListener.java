/*
 * Handles a callback of SkuDetails: each entry whose a() value is "ad.free" is put into a new
 * builder, and the built object goes with the activity to its billingClient's b method.
 */
package app.ads;

import com.android.billingclient.api.SkuDetails;
import com.priroto.screen.mirroring.Activity.StartActivity;

import java.util.List;

public class StartSkuDetailsListener implements c.a.a.a.j {
    public final StartActivity activity;

    public StartSkuDetailsListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void a(c.a.a.a.g billingResult, List<SkuDetails> skuDetailsList) {
        // billingResult is never read, and duplicate "ad.free" entries each trigger a separate b
        // call.
        for (SkuDetails skuDetails : skuDetailsList) {
            String sku = skuDetails.a();
            // With the literal first, a null a() result skips the entry instead of throwing.
            if ("ad.free".equals(sku)) {
                c.a.a.a.f.a_2 builder = new c.a.a.a.f.a_2();
                builder.b(skuDetails);
                // Launch the billing flow
                c.a.a.a.f f = builder.a();

                activity.billingClient.b(this.activity, f);
            }
        }
    }
}

/*
 * Handles the SKU details reply for the splash screen. It scans the returned list and launches the
 * purchase flow, through the activity's billing client, for the entry whose SKU is ad.free.
 */
package app.ads;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

import java.util.List;

public class SplashSkuListener  implements SkuDetailsResponseListener {
    private final SplashScreenActivity activity;

    public SplashSkuListener(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        // The billing result is not checked. A null list throws NullPointerException here, and
        // each matching entry starts its own billing flow.
        for (SkuDetails skuDetails : skuDetailsList) {
            String sku = skuDetails.a();
            String price = skuDetails.b.optString("price");
            if ("ad.free".equals(sku)) {
                BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                builder.setSkuDetails(skuDetails);
                BillingFlowParams billingFlowParams = builder.build();
                activity.billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        }
    }
}

// Stand-in for the billing library's SkuDetailsResponseListener; hands the shrunk call a(g, list) on.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener extends c.a.a.a.j {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList);

    @Override
    default void a(c.a.a.a.g result, List<SkuDetails> skuDetailsList) {
        onSkuDetailsResponse(result, skuDetailsList);
    }
}

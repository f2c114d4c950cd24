// Stand-in for the billing library's BillingFlowParams (a c.a.a.a.f) and its Builder.
package com.android.billingclient.api;

public class BillingFlowParams extends c.a.a.a.f {
    public static class Builder {
        /**
         * The details are dropped here, while the billing library keeps them for the purchase
         * flow.
         */
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}

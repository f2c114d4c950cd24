// Stand-in for the billing library's BillingFlowParams (a c.a.a.a.f) and its Builder.
package com.android.billingclient.api;

public class BillingFlowParams extends c.a.a.a.f {
    public BillingFlowParams(SkuDetails skuDetails) {
        super(skuDetails);
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}

// Stand-in for the ads SDK's native ad (a plain stand-in, no ad server).
package com.google.android.gms.ads.nativead;

import c.d.b.b.a.c0.b_2;

public abstract class NativeAd extends b_2 {
    public String getHeadline() {
        return e();
    }

    public String getBody() {
        return c();
    }

    public String getCallToAction() {
        return d();
    }

    public String getAdvertiser() {
        return b();
    }

    public String getStore() {
        return f();
    }

    /** Receives loaded native ads; the SDK calls the short method, which hands on. */
    public interface OnNativeAdLoadedListener extends b_2.c_2 {
        void onNativeAdLoaded(NativeAd ad);

        @Override
        default void a(b_2 ad) {
            onNativeAdLoaded((NativeAd) ad);
        }
    }
}

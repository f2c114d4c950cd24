// Stand-in for the ads SDK's native ad (a plain stand-in, no ad server).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /** Destroys the ad. */
    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract String getStore();

    /** Receives loaded native ads. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}

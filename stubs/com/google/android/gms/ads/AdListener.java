// Stand-in for the ads SDK's ad listener (a plain stand-in, no ad server).
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Called when an ad failed to load. */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}

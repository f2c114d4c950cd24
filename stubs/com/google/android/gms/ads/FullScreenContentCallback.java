// Stand-in for the ads SDK's full-screen content callback (a plain stand-in, no ad server).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /** Called when the ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** Called when the ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    /** Called when the ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}

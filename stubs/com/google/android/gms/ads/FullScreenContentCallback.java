// Stand-in for the ads SDK's full-screen content callback (a plain stand-in, no ad server).
// The SDK calls the short methods, which hand on to the published ones.
package com.google.android.gms.ads;

import c.d.b.b.a.a_2;
import c.d.b.b.a.l;

public abstract class FullScreenContentCallback extends l {
    @Override
    public void a() {
        onAdDismissedFullScreenContent();
    }

    @Override
    public void b(a_2 error) {
        onAdFailedToShowFullScreenContent(error);
    }

    @Override
    public void c() {
        onAdShowedFullScreenContent();
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

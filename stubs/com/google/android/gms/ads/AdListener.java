// Stand-in for the ads SDK's ad listener (a plain stand-in, no ad server).
// The SDK calls the short method, which hands on to the published one.
package com.google.android.gms.ads;

import c.d.b.b.a.c_2;
import c.d.b.b.a.m;

public abstract class AdListener extends c_2 {
    @Override
    public void c(m error) {
        onAdFailedToLoad(error);
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}

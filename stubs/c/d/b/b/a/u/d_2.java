// Stand-in for the ads SDK's ad load callback (a plain stand-in, no ad server).
// The SDK calls the short methods; by default they hand on to the published ones,
// so a subclass may override either.
package c.d.b.b.a.u;

import c.d.b.b.a.m;

import com.google.android.gms.ads.LoadAdError;

public abstract class d_2 {
    public void a(m error) {
        a((LoadAdError) error);
    }

    public void a(LoadAdError error) {
        onAdFailedToLoad(error);
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void b(Object ad) {
        onAdLoaded(ad);
    }

    public void onAdLoaded(Object ad) {
    }
}

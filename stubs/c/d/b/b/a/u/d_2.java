// Stand-in for the ads SDK's ad load callback (a plain stand-in, no ad server).
package c.d.b.b.a.u;

import com.google.android.gms.ads.LoadAdError;

public abstract class d_2 {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}

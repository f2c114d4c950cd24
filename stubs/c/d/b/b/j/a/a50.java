// Stand-in for the ads SDK's wrapper of a native ad listener (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import com.google.android.gms.ads.nativead.NativeAd;

public final class a50 {
    public final NativeAd.OnNativeAdLoadedListener a;

    public a50(NativeAd.OnNativeAdLoadedListener listener) {
        a = listener;
    }
}

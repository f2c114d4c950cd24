// Stand-in for the ads SDK's wrapper of an ad listener (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import com.google.android.gms.ads.AdListener;

public final class km {
    public final AdListener a;

    public km(AdListener listener) {
        a = listener;
    }
}

// Stand-in for the ads SDK's ad error under its short name (a plain stand-in, no ad server).
package c.d.b.b.a;

import com.google.android.gms.ads.AdError;

public class a_2 extends AdError {
    public a_2(int code, String message) {
        super(code, message);
    }
}

// Stand-in for the ads SDK's load error under its short name (a plain stand-in, no ad server).
package c.d.b.b.a;

import com.google.android.gms.ads.LoadAdError;

public class m extends LoadAdError {
    public m(int code, String message) {
        super(code, message);
    }
}

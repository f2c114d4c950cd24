// Stand-in for the ads SDK's app-open ad (a plain stand-in, no ad server).
package c.d.b.b.a.v;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.l;
import c.d.b.b.a.u.d_2;

public class a_2 {
    private l callback;

    public void a(l callback) {
        this.callback = callback;
    }

    /** Shows the ad: reports it shown, then dismissed, on the main looper. */
    public void a(Activity activity) {
        l callback = this.callback;
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(callback::c);
        handler.post(callback::a);
    }

    /** Load callback for app-open ads. */
    public abstract static class a_3 extends d_2 {
    }
}

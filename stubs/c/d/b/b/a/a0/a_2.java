// Stand-in for the ads SDK's full-screen ad, the base of the interstitial and the app-open ad
// (a plain stand-in, no ad server).
package c.d.b.b.a.a0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.l;

public abstract class a_2 {
    /** Test hook: while set, every show fails and says so. */
    public static boolean failShowsForTest;
    private l callback;

    public void a(l callback) {
        this.callback = callback;
    }

    /** Shows the ad: reports it shown, then dismissed (or its failure), on the main looper. */
    public void c(Activity activity) {
        l callback = this.callback;
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (failShowsForTest) {
            handler.post(() -> callback.b(new c.d.b.b.a.a_2(0, "The ad could not be shown.")));
            return;
        }
        handler.post(callback::c);
        handler.post(callback::a);
    }
}

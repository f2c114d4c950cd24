// Stand-in for the ads SDK's app-open ad (a plain stand-in, no ad server).
package c.d.b.b.a.v;

import android.app.Activity;

import c.d.b.b.a.u.d_2;

public class a_2 extends c.d.b.b.a.a0.a_2 {

    /** Shows the ad the way a full-screen ad shows. */
    public void a(Activity activity) {
        c(activity);
    }

    /** Load callback for app-open ads. */
    public abstract static class a_3 extends d_2 {
    }
}

// Stand-in for the in-app update library's update manager. It reports that no update is available
// and starts no update flow.
package c.d.b.d.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import c.d.b.d.a.h.o;

public class b_2 {
    public b_2(Context context) {
    }

    public o<a_2> a() {
        return new o<>(new a_2(1, null));
    }

    public boolean b(a_2 info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}

// Stand-in for Glide under its shrunk name: b(Context) gives the instance whose field r
// retrieves request managers.
package c.c.a;

import android.content.Context;

public class b_2 {
    public final i r = new i();

    public static b_2 b(Context context) {
        return new b_2();
    }
}

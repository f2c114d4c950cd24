// Stand-in for the ads SDK's request parcel factory (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.content.Context;

public final class rm {
    public static final rm a = new rm();

    public bq a(Context context, bq request) {
        return request;
    }
}

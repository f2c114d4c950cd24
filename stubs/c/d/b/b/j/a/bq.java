// Stand-in for the ads SDK's ad request parcel (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.os.Bundle;

public final class bq {
    /** Network extras, one bundle per adapter class name. */
    public final Bundle a;

    public bq(Bundle networkExtras) {
        a = networkExtras;
    }
}

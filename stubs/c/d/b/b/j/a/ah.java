// Stand-in for the ads SDK's wrapper of an app-open load callback (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import c.d.b.b.a.v.a_2;

public final class ah {
    public final a_2.a_3 a;

    public ah(a_2.a_3 callback, String adUnitId) {
        a = callback;
    }
}

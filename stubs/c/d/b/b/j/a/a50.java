// Stand-in for the ads SDK's wrapper of a native ad listener (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import c.d.b.b.a.c0.b_2;

public final class a50 {
    public final b_2.c_2 a;

    public a50(b_2.c_2 listener) {
        a = listener;
    }
}

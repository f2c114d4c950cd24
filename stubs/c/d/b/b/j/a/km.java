// Stand-in for the ads SDK's wrapper of an ad listener (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import c.d.b.b.a.c_2;

public final class km {
    public final c_2 a;

    public km(c_2 listener) {
        a = listener;
    }
}

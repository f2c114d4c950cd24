// Stand-in for the ads SDK's video options parcel (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import c.d.b.b.a.t;

public final class ar {
    public ar(t videoOptions) {
    }
}

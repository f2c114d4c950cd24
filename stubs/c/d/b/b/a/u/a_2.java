// Stand-in for the ads SDK's ad request for full-screen ads and its builder
// (a plain stand-in, no ad server).
package c.d.b.b.a.u;

import c.d.b.b.a.f;

public class a_2 extends f {
    public a_2(a_3 builder) {
        super(builder);
    }

    public static class a_3 extends f.a_2 {
        @Override
        public c.d.b.b.a.u.a_2 b() {
            return new c.d.b.b.a.u.a_2(this);
        }
    }
}

// Stand-in for the ads SDK's video options (a plain stand-in, no ad server).
package c.d.b.b.a;

public final class t {
    public t(a_2 builder) {
    }

    public static final class a_2 {
        /** Whether videos start muted. */
        public boolean a;
    }
}

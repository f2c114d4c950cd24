// Stand-in for the ads SDK's ad size parcel (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public final class sm {
    /** The size of an app-open ad. */
    public static sm K() {
        return new sm();
    }
}

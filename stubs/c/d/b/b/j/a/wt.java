// Stand-in for the ads SDK's native ad options parcel (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public final class wt {
    /** The options have no effect without an ad server. */
    public wt(int i1, boolean b1, int i2, boolean b2, int i3, ar videoOptions, boolean b3, int i4) {
    }
}

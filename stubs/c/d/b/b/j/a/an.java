// Stand-in for the ads SDK's app-open ad orientation parcel (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public final class an {
    public an(int orientation) {
    }
}

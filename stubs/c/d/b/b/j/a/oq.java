// Stand-in for the ads SDK's native ad loader builder with nothing registered
// (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public class oq {
    final String adUnitId;
    a50 nativeListener;
    km adListener;

    public oq() {
        this("");
    }

    oq(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}

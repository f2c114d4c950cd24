// Stand-in for the ads SDK's full-screen content callback under its short name
// (a plain stand-in, no ad server).
package c.d.b.b.a;

public abstract class l {
    /** Called when the ad was dismissed. */
    public void a() {
    }

    /** Called when the ad failed to show. */
    public void b(a_2 error) {
    }

    /** Called when the ad was shown. */
    public void c() {
    }
}

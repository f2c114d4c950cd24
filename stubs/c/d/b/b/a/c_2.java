// Stand-in for the ads SDK's ad listener under its short name (a plain stand-in, no ad server).
package c.d.b.b.a;

public abstract class c_2 {
    /** Called when an ad failed to load. */
    public void c(m error) {
    }
}

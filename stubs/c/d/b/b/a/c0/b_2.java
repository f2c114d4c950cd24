// Stand-in for the ads SDK's native ad under its short name (a plain stand-in, no ad server).
package c.d.b.b.a.c0;

public abstract class b_2 {
    /** Destroys the ad. */
    public abstract void a();

    /** The advertiser. */
    public abstract String b();

    /** The body text. */
    public abstract String c();

    /** The call to action. */
    public abstract String d();

    /** The headline. */
    public abstract String e();

    /** The store. */
    public abstract String f();

    /** Receives loaded native ads. */
    public interface c_2 {
        void a(b_2 ad);
    }
}

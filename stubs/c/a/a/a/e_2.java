// Stand-in for the billing library's client state listener: set up finished, or disconnected.
package c.a.a.a;

public interface e_2 {
    void a(g result);

    void b();
}

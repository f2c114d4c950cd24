// Stand-in for the ads SDK's holder of the client api (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public final class qn {
    public static final qn a = new qn();

    public final on c = new on();
}

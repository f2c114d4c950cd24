// Stand-in for the ads SDK's client api (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public final class on {
}

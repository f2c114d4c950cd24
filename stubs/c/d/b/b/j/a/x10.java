// Stand-in for the ads SDK's mediation adapter creator (a plain stand-in, no ad server).
package c.d.b.b.j.a;

public final class x10 {
}

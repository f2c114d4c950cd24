// Stand-in for the in-app update library's update options: the update type.
package c.d.b.d.a.a;

public class c_2 {
    public final int a;

    public c_2(int type) {
        this.a = type;
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}

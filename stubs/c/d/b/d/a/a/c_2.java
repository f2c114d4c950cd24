// Stand-in for the in-app update library's update options.
package c.d.b.d.a.a;

public class c_2 {
    public c_2(int type) {
    }

    public static c_2 c(int type) {
        return new c_2(type);
    }
}

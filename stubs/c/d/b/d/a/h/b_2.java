// Stand-in for the task library's success listener.
package c.d.b.d.a.h;

public interface b_2 {
    void a(Object result);
}

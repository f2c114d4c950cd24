// Stands in for the AndroidX GeneratedAdapter (shrunk name): calls an observer's annotated methods.
package b.p;

public interface d_2 {
    void a(i source, e_2.a_2 event, boolean onAny, n logger);
}

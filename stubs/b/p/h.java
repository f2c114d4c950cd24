// Stands in for the AndroidX LifecycleObserver (shrunk name).
package b.p;

public interface h {
}

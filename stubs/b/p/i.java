// Stands in for the AndroidX LifecycleOwner (shrunk name).
package b.p;

public interface i {
    /** The owner's lifecycle. */
    e_2 a();
}

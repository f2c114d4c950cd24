// Stands in for the AndroidX Lifecycle (shrunk name): its events and states.
package b.p;

public abstract class e_2 {
    /** Lifecycle events. */
    public enum a_2 {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    /** Lifecycle states, in order, so they compare with compareTo. */
    public enum b_2 {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    /** Adds an observer. */
    public abstract void a(h observer);
}

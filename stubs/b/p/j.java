// Stands in for the AndroidX LifecycleRegistry (shrunk name): holds the state and tells observers
// of events through their generated <Observer>_LifecycleAdapter classes.
package b.p;

import java.util.ArrayList;
import java.util.List;

public class j extends e_2 {
    /** The current state. */
    public e_2.b_2 b_4 = e_2.b_2.INITIALIZED;

    private final i owner;
    private final List<d_2> adapters = new ArrayList<>();

    public j(i owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the current state at once. */
    @Override
    public void a(h observer) {
        d_2 adapter = adapterFor(observer);
        adapters.add(adapter);
        for (e_2.a_2 event : new e_2.a_2[]{e_2.a_2.ON_CREATE, e_2.a_2.ON_START, e_2.a_2.ON_RESUME}) {
            if (b_4.compareTo(stateAfter(event)) >= 0) {
                adapter.a(owner, event, false, new n());
            }
        }
    }

    /** Moves to the state the event leads to and tells every observer. */
    public void b(e_2.a_2 event) {
        b_4 = stateAfter(event);
        for (d_2 adapter : new ArrayList<>(adapters)) {
            adapter.a(owner, event, false, new n());
        }
    }

    /** For tests only: drops the observers and goes back to CREATED. */
    void clearForTest() {
        adapters.clear();
        b_4 = e_2.b_2.CREATED;
    }

    private static e_2.b_2 stateAfter(e_2.a_2 event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return e_2.b_2.CREATED;
            case ON_START:
            case ON_PAUSE:
                return e_2.b_2.STARTED;
            case ON_RESUME:
                return e_2.b_2.RESUMED;
            case ON_DESTROY:
                return e_2.b_2.DESTROYED;
            default:
                throw new IllegalArgumentException("no state follows " + event);
        }
    }

    /** Builds the generated adapter named after the observer's class, in the same package. */
    private static d_2 adapterFor(h observer) {
        Class<?> type = observer.getClass();
        String pkg = type.getPackage().getName();
        String name = pkg + "." + type.getName().substring(pkg.length() + 1).replace('$', '_') + "_LifecycleAdapter";
        try {
            return (d_2) Class.forName(name, true, type.getClassLoader()).getConstructor(type).newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no lifecycle adapter " + name, e);
        }
    }
}

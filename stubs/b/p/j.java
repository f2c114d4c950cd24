// Stands in for the AndroidX LifecycleRegistry (shrunk name): holds the state and tells observers
// of events through their generated <Observer>_LifecycleAdapter classes.
package b.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class j extends Lifecycle {
    /** The current state. */
    public Lifecycle.State b_4 = Lifecycle.State.INITIALIZED;

    private final LifecycleOwner owner;
    private final List<d_2> adapters = new ArrayList<>();

    public j(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the current state at once. */
    public void a(LifecycleObserver observer) {
        d_2 adapter = adapterFor(observer);
        adapters.add(adapter);
        for (Event event : new Event[]{Event.ON_CREATE, Event.ON_START, Event.ON_RESUME}) {
            if (b_4.compareTo(event.getTargetState()) >= 0) {
                adapter.a(owner, event, false, new n());
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        a(observer);
    }

    /**
     * Removing does nothing here, so an observer keeps getting events, where AndroidX's registry
     * stops calling it.
     */
    @Override
    public void removeObserver(LifecycleObserver observer) {
    }

    @Override
    public State getCurrentState() {
        return b_4;
    }

    /** Moves to the state the event leads to and tells every observer. */
    public void b(Event event) {
        b_4 = event.getTargetState();
        for (d_2 adapter : new ArrayList<>(adapters)) {
            adapter.a(owner, event, false, new n());
        }
    }

    /** For tests only: drops the observers and goes back to CREATED. */
    void clearForTest() {
        adapters.clear();
        b_4 = State.CREATED;
    }

    /** Builds the generated adapter named after the observer's class, in the same package. */
    private static d_2 adapterFor(LifecycleObserver observer) {
        Class<?> type = observer.getClass();
        String pkg = type.getPackage().getName();
        String name = pkg + "." + type.getName().substring(pkg.length() + 1).replace('$', '_') + "_LifecycleAdapter";
        try {
            // Throws for an observer without a generated adapter, where AndroidX also accepts the
            // event-observer interfaces and falls back to reflection.
            return (d_2) Class.forName(name, true, type.getClassLoader()).getConstructor(type).newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("no lifecycle adapter " + name, e);
        }
    }
}

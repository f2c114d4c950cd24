// Stands in for the AndroidX ProcessLifecycleOwner (shrunk name): the process is STARTED while at
// least one activity is started.
package b.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class r implements LifecycleOwner {
    public static final r k = new r();

    public final j q = new j(this);

    private int started;

    private r() {
        q.b(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return q;
    }

    /** Called by each activity from its onStart. */
    public void activityStarted() {
        started++;
        if (started == 1) {
            q.b(Lifecycle.Event.ON_START);
        }
    }

    /** Called by each activity from its onStop. */
    public void activityStopped() {
        started--;
        if (started == 0) {
            q.b(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * For tests only: Robolectric makes a new Application for each test in one process, so each
     * test ends by dropping the observers and started activities that this static owner kept.
     */
    public void resetForTest() {
        started = 0;
        q.clearForTest();
    }
}

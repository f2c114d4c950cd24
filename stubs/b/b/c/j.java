// Stands in for the AndroidX compat activity (shrunk name) every screen extends: a lifecycle state
// that follows the activity, the back-press dispatcher, the fragment manager, and the process
// lifecycle.
package b.b.c;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class j extends Activity implements LifecycleOwner {
    /** Back-press dispatcher; with nothing registered it runs Activity's own onBackPressed. */
    public final b.a.c p = new b.a.c(new Runnable() {
        @Override
        public void run() {
            j.super.onBackPressed();
        }
    });

    private final ActivityLifecycle lifecycle = new ActivityLifecycle();
    private FragmentManager fragments;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The screen's fragment manager. */
    public FragmentManager y() {
        if (fragments == null) {
            fragments = new FragmentManager(this);
        }
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.move(Lifecycle.Event.ON_START);
        b.p.r.k.activityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.move(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.move(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.move(Lifecycle.Event.ON_STOP);
        super.onStop();
        // Reports the stop at once, where the AndroidX process owner sends ON_PAUSE and ON_STOP
        // only after a short delay.
        b.p.r.k.activityStopped();
    }

    @Override
    protected void onDestroy() {
        lifecycle.move(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    /** The activity's lifecycle: only its state is read. */
    private static final class ActivityLifecycle extends Lifecycle {
        private State state = State.INITIALIZED;

        /**
         * Observers are dropped and never told of events, unlike the AndroidX activity's
         * lifecycle, which calls them.
         */
        @Override
        public void addObserver(LifecycleObserver observer) {
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void move(Event event) {
            state = event.getTargetState();
        }
    }
}

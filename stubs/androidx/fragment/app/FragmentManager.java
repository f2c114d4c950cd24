// Stands in for the AndroidX FragmentManager: attaches fragments to its activity and runs their
// lifecycle calls.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment, creates it and returns its view (null if it has none). */
    public View attach(Fragment fragment, ViewGroup container) {
        // Runs onCreate and onCreateView at once with no saved state, where the AndroidX manager
        // runs them through committed transactions.
        fragment.onCreate(null);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            fragment.onViewCreated(view, null);
        }
        return view;
    }

    /** Detaches the fragment from the activity. */
    public void detach(Fragment fragment) {
        fragment.onDetach();
    }
}

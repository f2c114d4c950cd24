// Stands in for the AndroidX Fragment: arguments and the lifecycle calls a pager makes.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;

    public Fragment() {
    }

    public Bundle getArguments() {
        return arguments;
    }

    /**
     * Stores unchecked; AndroidX throws IllegalStateException once the fragment's state is saved.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDetach() {
    }
}

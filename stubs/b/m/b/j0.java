// Stands in for the AndroidX FragmentStatePagerAdapter (shrunk name): gives a pager its page count
// and the fragment for each page.
package b.m.b;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class j0 {
    /** Observers other than the pager. */
    public final DataSetObservable a = new DataSetObservable();
    /** The pager's observer, set while a pager shows this adapter. */
    public DataSetObserver b;
    public final FragmentManager manager;

    public j0(FragmentManager manager) {
        this.manager = manager;
    }

    /** The number of pages. */
    public abstract int c();

    /** A new fragment for the page at the position. */
    public abstract Fragment l(int position);
}

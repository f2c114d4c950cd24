// Stands in for the AndroidX GridLayoutManager: the number of columns a RecyclerView uses.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Lays out nothing, unlike AndroidX's manager.
 */
public class GridLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}

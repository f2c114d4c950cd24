// Stands in for the AndroidX ViewPager: shows one page at a time, the fragment the adapter gives
// for the current item.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import b.m.b.j0;

public class ViewPager extends FrameLayout {
    private j0 adapter;
    private int currentItem;
    private Fragment page;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show(currentItem);
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(j0 adapter) {
        removePage();
        if (this.adapter != null) {
            this.adapter.b = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.b = observer;
        }
        show(0);
    }

    public j0 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the item, kept within the adapter's pages. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.c() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.c() - 1));
        if (target != currentItem) {
            show(target);
        }
    }

    /** Replaces the shown page with a new fragment for the item. */
    private void show(int item) {
        removePage();
        int count = adapter == null ? 0 : adapter.c();
        currentItem = Math.max(0, Math.min(item, count - 1));
        if (count == 0) {
            return;
        }
        // Makes a new fragment on every show and keeps no pages beside the current one, unlike the
        // AndroidX pager, which keeps one on each side.
        page = adapter.l(currentItem);
        View view = adapter.manager.attach(page, this);
        if (view != null) {
            addView(view);
        }
    }

    private void removePage() {
        if (page != null) {
            removeAllViews();
            adapter.manager.detach(page);
            page = null;
        }
    }
}

// Stands in for the AndroidX RecyclerView: a vertically scrolling list that makes and binds one
// holder per item, laid out in rows of the grid's span count. Every holder is kept.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private GridLayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scroll = new ScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        refresh();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        refresh();
    }

    /** Every holder is kept already, so there is no cache to size. */
    public void setItemViewCacheSize(int size) {
    }

    /** Rebinds every item and lays the holders out again, creating or dropping holders as needed. */
    @SuppressWarnings("unchecked")
    private void refresh() {
        for (int index = 0; index < rows.getChildCount(); index++) {
            ((ViewGroup) rows.getChildAt(index)).removeAllViews();
        }
        rows.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int spans = layoutManager == null ? 1 : layoutManager.getSpanCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        LinearLayout row = null;
        for (int position = 0; position < count; position++) {
            if (position == holders.size()) {
                // Always passes view type 0 because this adapter has no getItemViewType, where
                // AndroidX passes the item's type.
                holders.add(adapter.onCreateViewHolder(this, 0));
            }
            ViewHolder holder = holders.get(position);
            holder.position = position;
            // Binds every item on each refresh, where AndroidX binds only the items coming into
            // view.
            adapter.onBindViewHolder(holder, position);
            if (position % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, cellParams(holder.itemView));
        }
    }

    /** One equal share of the row's width, keeping the item's own height and margins. */
    private static LinearLayout.LayoutParams cellParams(View view) {
        ViewGroup.LayoutParams given = view.getLayoutParams();
        int height = given == null ? LayoutParams.WRAP_CONTENT : given.height;
        LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, height, 1f);
        if (given instanceof MarginLayoutParams) {
            MarginLayoutParams margins = (MarginLayoutParams) given;
            cell.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        return cell;
    }

    /** Makes and binds the holders of a list. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                // Rebuilds every row at once, where AndroidX only marks the data changed and
                // rebinds on the next layout.
                recyclerView.refresh();
            }
        }
    }

    /** One item's view and its position in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's position in the adapter, -1 before it is bound. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}

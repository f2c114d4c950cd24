/*
 * Lists TV names from a string array in a RecyclerView, one row per element. The context is cast
 * to TvNameSelectListener. Tapping any row calls onTvNameSelected without saying which name was
 * tapped.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Views.AppTextView;

import app.listeners.TvNameSelectListener;

public class TvNameAdapter extends RecyclerView.Adapter
{
    public String[] names;
    public TvNameSelectListener listener;

    /**
     * The array's length fixes the row count. The context must implement TvNameSelectListener, or
     * construction fails with ClassCastException.
     */
    public TvNameAdapter(String[] names, Context context)
    {
        this.names = names;
        // Initializing listener
        listener = (TvNameSelectListener) context;
    }

    @NonNull
    @Override
    public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Create view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tvname,
                parent, false);
        return new NameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        // Bind views
        NameViewHolder holder = (NameViewHolder) viewHolder;

        // The position stays within 0 to names.length - 1, the range that getItemCount reports.
        holder.nameView.setText(names[position]);
    }

    @Override
    public int getItemCount()
    {
        return names.length;
    }

    public class NameViewHolder extends RecyclerView.ViewHolder
    {
        // Assigning instance variables
        public AppTextView nameView;

        public NameViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // Initializing
            nameView = itemView.findViewById(R.id.atv_tvname);

            // Set click listeners
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // No position or name is passed, so every row triggers the same callback.
                    listener.onTvNameSelected();
                }
            });
        }
    }
}

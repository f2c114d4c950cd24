/*
 * Shows albums in a RecyclerView grid, one cell per entry of the items list, with each album's
 * name and size. The constructor keeps the caller's list as it is and casts the context to
 * AlbumSelectListener. Each holder's click handler later reports the tapped album's name through
 * that listener.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Views.AppTextViewNormal;

import app.listeners.AlbumSelectListener;
import app.models.AlbumItem;

import java.util.ArrayList;

public class AlbumSelectAdapter extends RecyclerView.Adapter
{
    /**
     * This is the same list object the caller passed in. Item count, binding and clicks all index
     * straight into it.
     */
    public ArrayList<AlbumItem> items;
    public AlbumSelectListener listener;

    /**
     * The context must implement AlbumSelectListener, or the cast throws ClassCastException while
     * the adapter is being built.
     */
    public AlbumSelectAdapter(Context context, ArrayList<AlbumItem> items)
    {
        this.items = items;
        // Initializing listener
        listener = (AlbumSelectListener) context;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Create the view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_album_select,
                parent, false);
        return new AlbumViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        // Bind view components to data
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        holder.albumNameView.setText(items.get(position).name);
        // A TextView runs a marquee only while it is selected or focused, so this lets a
        // marquee-ellipsized long name scroll.
        holder.albumNameView.setSelected(true);
        // The size is turned into text before it reaches setText. A number passed there directly
        // would be read as a string resource id, and SetTextI18n above silences lint about this
        // concatenation.
        holder.albumSizeView.setText("" + items.get(position).size);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder
    {
        // Assigning instance variables
        public AppTextViewNormal albumNameView;
        public AppTextViewNormal albumSizeView;

        public AlbumViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // Setting instance variables
            albumNameView = itemView.findViewById(R.id.atvn_album_name);
            albumSizeView = itemView.findViewById(R.id.atvn_album_size);

            // Set click listeners
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The position is read when the click happens, so a recycled holder reports
                    // the album it shows now, not the one it was created for.
                    listener.onAlbumSelected(items.get(getAdapterPosition()).name);
                }
            });
        }
    }
}

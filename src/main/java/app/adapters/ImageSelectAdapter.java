/*
 * Shows a grid of images in a RecyclerView, one cell per ImageItem in the list passed in, with
 * each thumbnail loaded by Glide from the item's path. The context is kept for Glide and is also
 * cast to ImageSelectListener. Tapping a cell hands that image's path to the listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priroto.screen.mirroring.Utils.RoundedCornerImageView;
import com.priroto.screen.mirroring.R;

import app.listeners.ImageSelectListener;
import app.models.ImageItem;

import java.util.ArrayList;

public class ImageSelectAdapter extends RecyclerView.Adapter
{
    public ArrayList<ImageItem> images;
    public Context context;
    public ImageSelectListener listener;

    /**
     * The context must implement ImageSelectListener, or the cast throws ClassCastException. The
     * images list is kept by reference, so later changes by the caller are what binding reads.
     */
    public ImageSelectAdapter(Context context, ArrayList<ImageItem> images)
    {
        this.context = context;
        this.images = images;
        // Initializing listener
        listener = (ImageSelectListener) context;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Create view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_image_select,
                parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        // Bind views
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Glide loads the path asynchronously and shows the placeholder until the image arrives.
        // Because holders are recycled, a new into() on the same view replaces the earlier request
        // for it.
        Glide
                .with(context)
                .load(images.get(position).path)
                .placeholder(R.drawable.video_place_holder)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount()
    {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder
    {
        // Assigning instance variables
        public RoundedCornerImageView imageView;

        public ImageViewHolder(@NonNull View itemView)
        {
            super(itemView);

            // Initializing
            imageView = itemView.findViewById(R.id.image_view_image_select);

            // Set click listeners
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The position is looked up at click time, so the path sent matches the image
                    // this recycled holder currently shows.
                    listener.onImageSelected(images.get(getAdapterPosition()).path);
                }
            });
        }
    }
}

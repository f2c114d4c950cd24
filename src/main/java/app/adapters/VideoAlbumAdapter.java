/*
 * Shows video albums in a RecyclerView grid with each album's name and size, and opens
 * VideoSelectActivity for an album when its cell is tapped. Unlike AlbumSelectAdapter, it casts no
 * listener from the context. It keeps the context and starts the next screen itself, passing the
 * album name as an intent extra.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priroto.screen.mirroring.Activity.VideoSelectActivity;
import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Views.AppTextViewNormal;

import app.models.AlbumItem;

import java.util.ArrayList;

public class VideoAlbumAdapter extends RecyclerView.Adapter
{
    public ArrayList<AlbumItem> albums;
    public Context context;

    /**
     * Any Context works here because nothing is cast. The context is used later to build and start
     * the intent.
     */
    public VideoAlbumAdapter(Context context, ArrayList<AlbumItem> albums)
    {
        this.context = context;
        this.albums = albums;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Create the view holder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_album_video_select,
                parent, false);
        return new AlbumViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
        // Bind view components to data
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
        holder.albumNameView.setText(albums.get(position).name);
        // Selecting the view lets a marquee-ellipsized long album name scroll.
        holder.albumNameView.setSelected(true);
        // The size becomes text first, because a number passed to setText would be read as a
        // string resource id.
        holder.albumSizeView.setText("" + albums.get(position).size);
    }

    @Override
    public int getItemCount()
    {
        return albums.size();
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
                    // Open video select activity
                    Intent intent = new Intent(context, VideoSelectActivity.class);

                    // Put extra
                    intent.putExtra("name", albums.get(getAdapterPosition()).name);

                    // Set flags
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                    // that is not an Activity, and the stored context may be any Context. The
                    // album is passed under the key "name", read from the list at the holder's
                    // position when the tap happens.
                    context.startActivity(intent);
                }
            });
        }
    }
}

package app.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.priroto.screen.mirroring.R;

public class ImagePageFragment extends Fragment
{
    public String imageSource;

    /**
     * Arguments must be set with "image_source". With no arguments, getArguments() returns null
     * and onCreate throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Getting image source
        imageSource = getArguments().getString("image_source");
    }

    @Override
    public void onDetach()
    {
        // Called when no longer associated with its activity
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false; the container adds the view itself.
        return inflater.inflate(R.layout.fragment_page, container, false);
    }

    /**
     * Glide.with(this) ties the load to this fragment's lifecycle.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Get imageView from fragment page
        ImageView imageView = view.findViewById(R.id.image);

        // Load image from source
        Glide.with(this).load(imageSource).placeholder(R.drawable.image_place_holder).into(imageView);
    }
}

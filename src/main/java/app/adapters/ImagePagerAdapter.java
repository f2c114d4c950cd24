package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import b.m.b.j0;

import app.models.ImageItem;

import java.util.List;

public class ImagePagerAdapter extends j0
{
    /**
     * The list is held as given, not copied.
     */
    public List<ImageItem> fragments;

    public ImagePagerAdapter(@NonNull FragmentManager fm, List<ImageItem> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Returns the list size, so an empty list yields 0 pages.
     */
    @Override
    public int c()
    {
        return fragments.size();
    }
}

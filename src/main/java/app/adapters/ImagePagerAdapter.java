/*
 * Supplies one page per ImageItem in the given list. Each page is a fresh ImagePageFragment that
 * receives the item's path in its arguments bundle.
 */
package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import b.m.b.j0;

import app.models.ImageItem;

import java.util.List;

public class ImagePagerAdapter extends j0
{
    public List<ImageItem> fragments;

    public ImagePagerAdapter(@NonNull FragmentManager fm, List<ImageItem> fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int c()
    {
        // Returns the list's size, so an empty list gives 0.
        return fragments.size();
    }

    /**
     * The page for a position shows that image, by its path, in an ImagePageFragment.
     */
    @Override
    public Fragment l(int position)
    {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle arguments = new Bundle();
        // The key must match the one ImagePageFragment.onCreate reads, "image_source". Otherwise
        // the fragment's imageSource is null.
        arguments.putString("image_source", fragments.get(position).path);
        fragment.setArguments(arguments);
        return fragment;
    }
}

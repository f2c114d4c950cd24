// Stand-in for Glide's entry point (com.bumptech.glide.Glide): hands out request managers.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class Glide {
    /**
     * Each call gives a new manager tied to no lifecycle, unlike Glide, which binds requests to
     * the context or fragment.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager();
    }
}

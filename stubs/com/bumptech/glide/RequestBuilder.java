// Stand-in for Glide's RequestBuilder: shows the placeholder, then the image decoded from the
// file at the path, scaled down to the view's size. Decoding runs on the calling thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

public class RequestBuilder {
    // Bound used for a side the view has no size for yet.
    private static final int DEFAULT_SIZE = 1024;

    private final String path;
    private int placeholderId;

    public RequestBuilder(String path) {
        this.path = path;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (path == null || !new File(path).isFile()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return;
        }
        // Glide waits for the view to be laid out before sizing a load, but this stub sizes at
        // once, falling back to layout params and then 1024 while the view has no size.
        int width = targetSize(view.getWidth(), view.getLayoutParams(), true);
        int height = targetSize(view.getHeight(), view.getLayoutParams(), false);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width
                && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    private static int targetSize(int measured, ViewGroup.LayoutParams params, boolean horizontal) {
        if (measured > 0) {
            return measured;
        }
        if (params != null) {
            int size = horizontal ? params.width : params.height;
            if (size > 0) {
                return size;
            }
        }
        return DEFAULT_SIZE;
    }
}

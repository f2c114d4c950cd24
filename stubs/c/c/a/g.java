// Stand-in for Glide's RequestBuilder under its shrunk name: i(res) hands on to placeholder(res)
// and u(view) to into(view).
package c.c.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class g extends RequestBuilder {
    public g(String path) {
        super(path);
    }

    public g i(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    public void u(ImageView view) {
        into(view);
    }
}

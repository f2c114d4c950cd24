// Stand-in for Glide's RequestManager under its shrunk name: l(path) builds the request for the path.
package c.c.a;

import com.bumptech.glide.RequestManager;

public class h extends RequestManager {
    public g l(String path) {
        return new g(path);
    }
}

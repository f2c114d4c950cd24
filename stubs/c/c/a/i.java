// Stand-in for Glide's request manager retriever under its shrunk name: c(Activity) gives a
// request manager for the activity.
package c.c.a;

import android.app.Activity;

public class i {
    public h c(Activity activity) {
        return new h();
    }
}

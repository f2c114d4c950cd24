// Stand-in for the in-app update library's context module: holds the context.
package c.d.b.d.a.a;

import android.content.Context;

public class g {
    public final Context a;

    public g(Context context) {
        this.a = context;
    }
}

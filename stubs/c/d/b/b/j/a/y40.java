// Stand-in for the ads SDK's native ad image (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.graphics.drawable.Drawable;

public final class y40 {
    public final Drawable b;

    public y40(Drawable drawable) {
        b = drawable;
    }
}

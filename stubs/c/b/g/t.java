// Stands in for the AndroidX compat image view (shrunk name).
package c.b.g;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class t extends ImageView {
    public t(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

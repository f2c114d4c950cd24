// Stands in for the AndroidX AlertController; only its params holder b_2 is used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /** Dialog params: d title, f message, g/h positive button, i/j negative button, n custom view. */
    public static class b_2 {
        public final Context a;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public View n;

        public b_2(Context context) {
            a = context;
        }
    }
}

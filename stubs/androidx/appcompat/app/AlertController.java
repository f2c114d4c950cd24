// Stands in for the AndroidX AlertController; only its params holder AlertParams is used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /** Dialog params: title, message, positive and negative buttons, custom view. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public View mView;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}

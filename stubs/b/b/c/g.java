// Stands in for the AndroidX compat alert dialog (shrunk name) and its builder.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class g extends AlertDialog {
    public g(Context context) {
        super(context);
    }

    /** The builder: fill in the params in field a, then a() makes the dialog. */
    public static class a_2 {
        public final AlertController.AlertParams a;

        public a_2(Context context) {
            a = new AlertController.AlertParams(context);
        }

        public g a() {
            g dialog = new g(a.mContext);
            if (a.mTitle != null) {
                dialog.setTitle(a.mTitle);
            }
            if (a.mMessage != null) {
                dialog.setMessage(a.mMessage);
            }
            if (a.mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.mPositiveButtonText, a.mPositiveButtonListener);
            }
            if (a.mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.mNegativeButtonText, a.mNegativeButtonListener);
            }
            if (a.mView != null) {
                dialog.setView(a.mView);
            }
            return dialog;
        }
    }
}

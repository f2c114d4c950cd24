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
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        public g a() {
            g dialog = new g(a.a);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
            }
            if (a.n != null) {
                dialog.setView(a.n);
            }
            return dialog;
        }
    }
}

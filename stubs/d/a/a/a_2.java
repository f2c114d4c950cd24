// Stand-in for the licences library's dismiss listener: keeps the dialog holder.
package d.a.a;

import android.content.DialogInterface;

public class a_2 implements DialogInterface.OnDismissListener {
    public final f a;

    public a_2(f dialog) {
        this.a = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

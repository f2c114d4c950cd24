// Stand-in for the licences library's dismiss listener.
package d.a.a;

import android.content.DialogInterface;

public class a_2 implements DialogInterface.OnDismissListener {
    public a_2(f dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

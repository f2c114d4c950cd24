// Stand-in for the licences library's close button listener: closes the dialog.
package d.a.a;

import android.content.DialogInterface;

public class c_2 implements DialogInterface.OnClickListener {
    public static final c_2 k = new c_2();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

// Stand-in for the licences library's show listener: keeps the dialog holder and the dialog.
package d.a.a;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnShowListener {
    public final f a;
    public final DialogInterface b;

    public b_2(f holder, DialogInterface dialog) {
        this.a = holder;
        this.b = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}

// Stand-in for the licences library's show listener.
package d.a.a;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnShowListener {
    public b_2(f holder, DialogInterface dialog) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}

/*
 * Closes its dialog when the attached view is clicked, using dismiss rather than cancel, so the
 * dialog's cancel listener is not triggered.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.StartActivity;

public class StartDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public StartDismissClickListener(StartActivity startActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

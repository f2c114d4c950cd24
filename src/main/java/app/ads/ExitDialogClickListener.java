/*
 * Closes the given dialog, then calls finishAffinity so the splash activity and the activities
 * below it with the same affinity finish.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class ExitDialogClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}

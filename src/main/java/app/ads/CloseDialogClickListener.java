/*
 * Click handler for a SplashScreenActivity dialog button that exits rather than continuing: it
 * closes the dialog and then calls finishAffinity, so the user is not returned to any earlier
 * screen of the app.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class CloseDialogClickListener implements View.OnClickListener
{

    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public CloseDialogClickListener(SplashScreenActivity activity, Dialog dialog)
    {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog is dismissed before finishAffinity closes this activity and those below it
        // with the same affinity.
        dialog.dismiss();
        activity.finishAffinity();
    }
}

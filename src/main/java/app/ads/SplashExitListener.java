/*
 * Exit button handler for a splash dialog. It cancels the dialog, moves the task to the back,
 * finishes the activity, then kills its own process and calls System.exit.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class SplashExitListener   implements View.OnClickListener {
    private final Dialog dialog;
    private final SplashScreenActivity activity;

    public SplashExitListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
        activity.moveTaskToBack(true);
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

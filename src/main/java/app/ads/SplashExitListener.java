package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class SplashExitListener   implements View.OnClickListener {
    private final Dialog dialog;
    private final SplashScreenActivity startActivity;

    public SplashExitListener(SplashScreenActivity startActivity, Dialog dialog) {
        this.startActivity = startActivity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.cancel();
        startActivity.moveTaskToBack(true);
        startActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}

/*
 * Opens a system screen for choosing a wireless display, then closes the select-TV activity's
 * castDialog. Three intent actions are tried in turn, each only after the one before throws. A
 * long toast reports that the device is not supported when all three fail.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.priroto.screen.mirroring.Activity.SelectTVActivity;
import com.priroto.screen.mirroring.R;

public class SelectTvWifiClickListener implements View.OnClickListener {
    public final SelectTVActivity activity;

    public SelectTvWifiClickListener(SelectTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.button_push);
        v.startAnimation(myAnim);

        // A missing or refused screen is caught here. The two fallbacks below catch any
        // Exception.
        try {
            Intent selectTV = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            activity.startActivity(selectTV);
        } catch (ActivityNotFoundException | SecurityException mediaNotFound) {
            mediaNotFound.printStackTrace();
            try {
                // Second attempt, a vendor-specific display picker action.
                Intent selectTV = new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
                activity.startActivity(selectTV);
            } catch (Exception e) {
                try {
                    // Last attempt, the platform cast settings screen.
                    Intent selectTV = new Intent("android.settings.CAST_SETTINGS");
                    activity.startActivity(selectTV);
                } catch (Exception e2) {
                    Toast toast = Toast.makeText(activity.getApplicationContext(),
                            "Device not supported", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
        // Reached after a successful start or the toast. An exception the first catch does not
        // cover skips this dismissal.
        activity.castDialog.dismiss();
    }
}

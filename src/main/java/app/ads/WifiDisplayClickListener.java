/*
 * Opens a wireless display screen for the auto mode activity and then closes its confirmDialog.
 * The platform settings action is tried first, and later actions are tried only if the earlier
 * start throws. A toast covers the case where none of the actions opens.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.priroto.screen.mirroring.Activity.AutoModeProcessActivity;
import com.priroto.screen.mirroring.R;

public class WifiDisplayClickListener implements View.OnClickListener {
    public final AutoModeProcessActivity activity;

    public WifiDisplayClickListener(AutoModeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(activity, R.anim.button_push);
        v.startAnimation(myAnim);

        // Try the wireless display settings first, then the vendor and cast fallbacks
        try {
            // A missing or refused screen is caught here. The two fallbacks below catch any
            // Exception.
            activity.startActivity(new Intent("android.settings.WIFI_DISPLAY_SETTINGS"));
        } catch (ActivityNotFoundException | SecurityException mediaNotFound) {
            mediaNotFound.printStackTrace();
            try {
                // Second attempt, reached only after the first start throws
                // ActivityNotFoundException or SecurityException.
                activity.startActivity(new Intent("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG"));
            } catch (Exception e) {
                try {
                    activity.startActivity(new Intent("android.settings.CAST_SETTINGS"));
                } catch (Exception e2) {
                    // All three starts failed, so the user is told the device is not supported.
                    Toast.makeText(activity.getApplicationContext(),
                            "Device not supported", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Runs after a successful start or the toast. Other exceptions from the first start
        // propagate and skip it.
        activity.confirmDialog.dismiss();
    }
}

/*
 * Result listener for SettingActivity. The result is cast to c.d.b.d.a.a.a_2. Only when its o() is
 * 2 and j(c_2.c(1)) is non-null does it call updateManager.b with that info, the value 1, the
 * activity and activity.updateRequestCode. Any other result does nothing.
 */
package app.ads;

import android.content.IntentSender;

import com.priroto.screen.mirroring.Activity.SettingActivity;

public class SettingUpdateInfoListener implements c.d.b.d.a.h.b_2 {
    public final SettingActivity activity;
    public final c.d.b.d.a.a.b_2 updateManager;

    public SettingUpdateInfoListener(SettingActivity activity, c.d.b.d.a.a.b_2 updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public void a(Object result) {
        c.d.b.d.a.a.a_2 updateInfo = (c.d.b.d.a.a.a_2) result;
        // Request the update.
        if (updateInfo.o() == 2
                && updateInfo.j(c.d.b.d.a.a.c_2.c(1)) != null) {
            try {
                this.updateManager.b(
                        updateInfo,
                        1,
                        // The current activity making the update request.
                        this.activity,
                        // Include a request code to later monitor this update request.
                        activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                // The exception is printed and swallowed, so it never reaches whoever called a.
                e.printStackTrace();
            }
        }
    }
}

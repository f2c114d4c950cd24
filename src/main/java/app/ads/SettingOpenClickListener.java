/*
 * Runs SettingActivity.querySkuDetails for the activity, then dismisses the dialog. Any exception
 * from the query is printed and swallowed, so the dialog closes even when the query throws.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SettingActivity;

public class SettingOpenClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final Dialog dialog;

    public SettingOpenClickListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            SettingActivity.querySkuDetails(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}

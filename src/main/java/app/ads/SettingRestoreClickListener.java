/*
 * Click handler that asks StartActivity to query the ad-free SKU and then dismisses the dialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.StartActivity;

public class SettingRestoreClickListener  implements View.OnClickListener {
    private final StartActivity startActivity;
    private final Dialog dialog;

    public SettingRestoreClickListener(StartActivity startActivity, Dialog dialog) {
        this.startActivity = startActivity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            // Any exception from the query is printed and swallowed, so the dialog is dismissed
            // whether the query succeeds or fails.
            StartActivity.queryAdFreeSku(startActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}

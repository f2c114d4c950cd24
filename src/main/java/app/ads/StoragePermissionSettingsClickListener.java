/*
 * Click listener that opens this app's page in the system settings from a
 * StoragePermissionActivity button.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class StoragePermissionSettingsClickListener implements View.OnClickListener {
    public final StoragePermissionActivity activity;

    public StoragePermissionSettingsClickListener(StoragePermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Open this app's details page in the system settings.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // fromParts yields package:<name>, the data form the app details settings screen uses; the
        // null fragment adds nothing.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}

/*
 * Closes the dialog, then opens the system settings screen with the details of this app's own
 * package. The screen is started for result with request code 101, and that code comes back with
 * the result to the activity.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.priroto.screen.mirroring.Activity.StartActivity;

public class StartOpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final StartActivity activity;

    public StartOpenSettingsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // Open this app's details page in the system settings.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The URI is built from the package name, so package "x.y" gives "package:x.y".
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 101);
    }
}

/*
 * Asks for read access to external storage and reports the outcome through two overridable hooks,
 * onStoragePermissionGranted and onStoragePermissionDenied, both empty here.
 * requestStoragePermission calls the granted hook at once or sends a request with code 1000, and
 * the answer arrives in onRequestPermissionsResult. On denial, a snackbar that stays until
 * dismissed offers either a new request or the settings screen.
 */
package app.ads;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.android.material.snackbar.Snackbar;
import com.priroto.screen.mirroring.R;

public class StoragePermissionActivity extends b.b.c.j {
    public final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Counts as granted only for code 1000 with a non-empty result whose first entry is not
        // PERMISSION_DENIED. An empty result array, as when the request is interrupted, and any
        // other request code both fall to the denied branch.
        if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
            // Permission has been granted.
            onStoragePermissionGranted();
        } else {
            // Permission request was denied.
            // Display a SnackBar with a button to request the missing permission.
            onStoragePermissionDenied();
            // The denied hook has already run before either snackbar appears; the result of
            // b.i.b.a_2.e decides whether the action requests the permission again or opens
            // settings.
            if (b.i.b.a_2.e(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Snackbar snack = Snackbar.make(findViewById(android.R.id.content), getString(R.string.permission_info), Snackbar.LENGTH_INDEFINITE);
                snack.setAction(getString(R.string.permission_ok), new StoragePermissionRequestClickListener(this));
                snack.show();
            } else {

                // Display a SnackBar with a button to open the system settings.
                Snackbar snack = Snackbar.make(findViewById(android.R.id.content), getString(R.string.permission_force), Snackbar.LENGTH_INDEFINITE);
                snack.setAction(getString(R.string.permission_settings), new StoragePermissionSettingsClickListener(this));
                snack.show();
            }
        }
    }

    /**
     * The request code 1000 used here is the one onRequestPermissionsResult checks, so the two
     * must stay equal.
     */
    public void requestStoragePermission() {
        // Check if the storage permission is already available.
        if (b.i.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Storage permission has not been granted.

            b.i.b.a_2.d(this, storagePermissions, 1000);

        } else {
            // Storage permission is available.
            onStoragePermissionGranted();
        }
    }

    public void onStoragePermissionDenied() {
    }

    public void onStoragePermissionGranted() {
    }
}

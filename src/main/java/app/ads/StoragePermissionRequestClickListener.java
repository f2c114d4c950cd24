/*
 * Passes its owner and owner.storagePermissions to b.i.b.a_2.d with the literal code 1000, so any
 * handling of the result must test that same number.
 */
package app.ads;

import android.view.View;

/**
 * Keeps no state besides owner. Every click repeats the same call with code 1000.
 */
public class StoragePermissionRequestClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Request the storage permissions with request code 1000
        b.i.b.a_2.d(owner, owner.storagePermissions, 1000);
    }

    public final StoragePermissionActivity owner;

    public StoragePermissionRequestClickListener(StoragePermissionActivity owner) {
        this.owner = owner;
    }
}

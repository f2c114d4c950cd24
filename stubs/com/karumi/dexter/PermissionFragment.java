// Part of the Dexter stand-in: a headless platform fragment that receives the answer to a
// permission request, which a plain Activity would only give to its own callback.
package com.karumi.dexter;

import android.app.Fragment;

public class PermissionFragment extends Fragment {
    // The check that asked, told of the answer.
    Dexter dexter;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dexter.onPermissionsResult(this);
    }
}

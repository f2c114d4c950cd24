// Stand-in for the Dexter permission library's builder: checks permissions, asks the platform
// for those not yet granted through a headless fragment, and reports which remain denied.
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class Dexter {
    private static final int REQUEST_CODE = 42;
    private static final String FRAGMENT_TAG = "dexter_permission_fragment";

    private final Activity activity;
    private String[] permissions = new String[0];
    private MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /** The check runs no step that can fail, so the listener is never told of an error. */
    public Dexter withErrorListener(PermissionRequestErrorListener errorListener) {
        return this;
    }

    // Reports always arrive on the main thread, the one check() is called on.
    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            report(denied);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.dexter = this;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    // Called by the headless fragment once the platform has answered.
    void onPermissionsResult(PermissionFragment fragment) {
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        report(deniedPermissions());
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void report(List<String> denied) {
        List<PermissionDeniedResponse> responses = new ArrayList<>();
        for (String permission : denied) {
            responses.add(new PermissionDeniedResponse(permission));
        }
        if (listener != null) {
            listener.onPermissionsChecked(new MultiplePermissionsReport(responses));
        }
    }
}

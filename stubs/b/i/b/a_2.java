// Stands in for the AndroidX ActivityCompat (shrunk name): permission requests.
package b.i.b;

import android.app.Activity;

public class a_2 {
    /** Requests the permissions; the answer comes to onRequestPermissionsResult. */
    public static void d(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Whether to show a rationale before asking for the permission again. */
    public static boolean e(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

// Stands in for the AndroidX ContextCompat (shrunk name): permission checks.
package b.i.c;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** 0 (PERMISSION_GRANTED) if this process holds the permission, -1 otherwise. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

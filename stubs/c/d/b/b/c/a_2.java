// Stand-in for the ads SDK's logging helper (a plain stand-in, no ad server).
package c.d.b.b.c;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "Ads";

    private a_2() {
    }

    public static void J4(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void T4(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void r4(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}

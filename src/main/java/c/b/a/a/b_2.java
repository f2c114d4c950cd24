/*
 * Single process-wide store for boolean flags in one private SharedPreferences file. c must run
 * first: until then b returns null, and any flag access throws NullPointerException.
 */
package c.b.a.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flag store: named boolean flags kept in SharedPreferences.
 */
public class b_2 {
    private static final String PREFS_NAME = "app_flags";

    private static b_2 instance;

    private final SharedPreferences preferences;

    private b_2(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives the store its context. The Application calls this before any screen reads a flag.
     */
    public static synchronized void c(Context context) {
        // A later call replaces the instance. Using the application context keeps the static field
        // from holding an activity.
        instance = new b_2(context.getApplicationContext());
    }

    /**
     * The instance set up by c(Context).
     */
    public static synchronized b_2 b() {
        return instance;
    }

    /**
     * Reads a flag, or defaultValue when it was never written.
     */
    public boolean a(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * Writes a flag.
     */
    public void d(String key, boolean value) {
        // apply writes to disk in the background, but a sees the new value at once because
        // SharedPreferences updates its in-memory copy first.
        preferences.edit().putBoolean(key, value).apply();
    }
}

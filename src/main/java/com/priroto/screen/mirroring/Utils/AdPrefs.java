/*
 * Opens one private SharedPreferences file and keeps its reader and a single editor as public
 * fields for callers.
 */
package com.priroto.screen.mirroring.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the ad unit ids the splash screen downloads (adx_banner, adx_interstitial, adx_native,
 * adx_rewarded, adx_appopen).
 */
public class AdPrefs {
    private static final String PREFS_NAME = "ad_ids";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public AdPrefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // One editor is made per AdPrefs; writes through it take effect only after apply or commit
        // is called on it.
        editor = preferences.edit();
    }
}

/*
 * Reads the night bits of the context's current configuration; only UI_MODE_NIGHT_YES counts as
 * dark, so NO and UNDEFINED both give false.
 */
package com.priroto.screen.mirroring.Utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Follows the system night mode.
 */
public class ThemeHelper {
    public final Context context;

    public ThemeHelper(Context context) {
        this.context = context;
    }

    public boolean isDarkTheme() {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}

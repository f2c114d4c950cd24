/*
 * On start, the Application prepares b_2, records whether the installer was the Play Store, and
 * creates one AppOpenManager that it keeps in a public field.
 */
package com.priroto.screen.mirroring;

import android.app.Application;

import c.b.a.a.b_2;

/**
 * The app's Application: sets up the flag store and the app open ads.
 */
public class FireBaseInitializeApp extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        b_2.c(this);
        b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", isInstalledFromPlayStore());
        appOpenManager = new AppOpenManager(this);
    }

    private boolean isInstalledFromPlayStore() {
        // equals on the constant returns false when the installer is null, as it is for a
        // sideloaded install.
        return "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName()));
    }
}

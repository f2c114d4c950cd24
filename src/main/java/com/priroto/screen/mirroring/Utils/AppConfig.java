/*
 * Public static fields that screens across the app read and write; nothing here is persisted, so
 * every value returns to its default when the process restarts.
 */
package com.priroto.screen.mirroring.Utils;

/**
 * App-wide settings and the flags the screens set.
 */
public class AppConfig {
    /**
     * Where the splash screen downloads the ad unit ids. Not final, so a run can point it
     * elsewhere.
     */
    public static String adIdsUrl = "https://apps.example/ads/ids.txt";
    /**
     * The in-app product that removes ads.
     */
    public static String productId = "ad.free";
    /**
     * Sent by AdConsent.requestConsent as the only publisher id.
     */
    public static String publisherId = "pub-0000000000000000";

    /**
     * Cleared while a screen shows its own full-screen ad, so the app open ad is not shown over it.
     */
    public static boolean canShowAppOpenAd = true;
    public static boolean appStarted = false;
    public static boolean mediaSelectionStarted = false;
    public static boolean videoScreenOpened = false;
    public static boolean showSplashAd = true;
}

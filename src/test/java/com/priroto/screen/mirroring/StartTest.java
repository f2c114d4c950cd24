/*
 * Tests StartActivity, the daily notification services and the boot receiver under Robolectric.
 * start() builds a StartActivity, records its controller so tearDown can close it, and runs the
 * main looper once. Timed steps are then checked with idleFor on the paused main looper. setUp
 * puts ads in the visible state every test starts from, and tearDown resets statics and restores
 * the default time zone that one test changes.
 */
package com.priroto.screen.mirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import c.a.a.a.d_2;
import c.a.a.a.g;
import c.b.a.a.b_2;

import com.android.billingclient.api.Purchase;
import com.priroto.screen.mirroring.Activity.*;
import com.priroto.screen.mirroring.LocalNotifications.*;
import com.priroto.screen.mirroring.Utils.AdPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

/** Start screen, daily notifications, ad-free purchase on the start screen, theme (jobs 4, 5, 18, 19). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private Application app;
    /**
     * Saved at construction so tearDown can undo the JVM-wide TimeZone.setDefault in
     * servicesScheduleOneDailyAlarmAtTheirHour.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Holds every activity built by start(); tearDown closes them all so none outlives its test.
     */
    private final java.util.List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        d_2.resetForTest();
        // Ads on, with a native id that loads: the ad area shows.
        b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        b_2.b().d("REMOVE_ADS", false);
        // A stored native id lets the ad area show, so assertAds expects VISIBLE from this
        // starting state.
        new AdPrefs(app).preferences.edit().putString("adx_native", "native-id").commit();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.close();
        b.p.r.k.resetForTest();
        TimeZone.setDefault(zone);
    }

    private StartActivity start() {
        ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class, new Intent());
        started.add(c);
        // setup() runs create, start and resume. The idle after it runs what those steps posted
        // without moving the clock, so the 3 second service timer is still pending.
        StartActivity a = c.setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null both when nothing was started and when the started intent is implicit.
     */
    private static Class<?> next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null || i.getComponent() == null ? null : classOf(i);
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private static boolean remove() {
        return b_2.b().a("REMOVE_ADS", false);
    }

    /**
     * The ad layout and the remove-ads button must always share one visibility: VISIBLE while ads
     * show and GONE once they are removed.
     */
    private static void assertAds(StartActivity a, int visibility) {
        assertEquals(visibility, a.findViewById(R.id.ad_layout).getVisibility());
        assertEquals(visibility, a.findViewById(R.id.iv_remove_ads).getVisibility());
    }

    @Test
    public void startWithStoragePermissionOpensHome() {
        shadowOf(app).grantPermissions(STORAGE);
        StartActivity a = start();
        a.findViewById(R.id.iv_start).performClick();
        idle();
        assertEquals(HomeActivity.class, next(a));
    }

    @Test
    public void deniedStorageOffersAppSettingsAndReturnRechecks() {
        StartActivity a = start();
        a.findViewById(R.id.iv_start).performClick();
        idle();
        deny(a);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        while (shadowOf(a).getNextStartedActivity() != null) { } // drop the permission request
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The same settings intent is later sent back as the result with code 0, so only the
        // permission state decides what follows.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings =
                shadowOf(a).getNextStartedActivityForResult();
        assertEquals(101, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(Uri.fromParts("package", a.getPackageName(), null), settings.intent.getData());

        // Back from settings still denied: asks again, no Home.
        shadowOf(a).receiveResult(settings.intent, 0, null);
        idle();
        assertNotNull(a.getFragmentManager().findFragmentByTag("dexter_permission_fragment"));
        deny(a);
        while (shadowOf(a).getNextStartedActivity() != null) { }
        // Back from settings with the permission granted: Home.
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(a).receiveResult(settings.intent, 0, null);
        idle();
        assertEquals(HomeActivity.class, next(a));
    }

    private static void deny(StartActivity a) {
        // Delivers a denied STORAGE result straight to the permission fragment, as the system
        // would after the user declines, then runs the callbacks this posts. The call throws if no
        // fragment has that tag.
        android.app.Fragment f = a.getFragmentManager().findFragmentByTag("dexter_permission_fragment");
        f.onRequestPermissionsResult(42, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void filesAndSettingsOpenTheirScreens() {
        StartActivity a = start();
        a.findViewById(R.id.iv_files).performClick();
        assertEquals(FilesActivity.class, next(a));
        a.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class, next(a));
    }

    @Test
    public void rateOpensStoreOrElseWebPage() {
        StartActivity a = start();
        a.findViewById(R.id.iv_rate).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), store.getDataString());

        // No store app: only a browser answers.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        a.findViewById(R.id.iv_rate).performClick();
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void removeAdsDialogNoDismissesYesRunsUnpaidFlow() {
        StartActivity a = start();
        assertAds(a, View.VISIBLE);
        a.findViewById(R.id.iv_remove_ads).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(remove());

        a.findViewById(R.id.iv_remove_ads).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(remove()); // the stand-in cancels the flow
        assertAds(a, View.VISIBLE);

        // The yes button asks for "ad.free" and launches its flow: a paid answer removes the ads.
        d_2.setNextFlowResultForTest(0, Collections.singletonList(new Purchase("ad.free", "t", 1, true)));
        a.findViewById(R.id.iv_remove_ads).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        idle();
        assertTrue(remove());
        assertAds(a, View.GONE);
    }

    @Test
    public void startEnablesBootReceiverAndStartsServicesAfterThreeSeconds() {
        StartActivity a = start();
        ComponentName receiver = new ComponentName(app, ReBootReceiver.class);
        PackageManager pm = app.getPackageManager();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(receiver));
        assertEquals(MorningNotifyService.class, classOf(shadowOf(app).getNextStartedService()));
        assertEquals(EveningNotifyService.class, classOf(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void ownedAdFreeAtStartRemovesAdsAndSkipsNotifications() {
        d_2.setOwnedForTest(new Purchase("ad.free", "t", 1, true));
        StartActivity a = start();
        assertTrue(remove());
        assertAds(a, View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void servicesScheduleOneDailyAlarmAtTheirHour() {
        // Local time 21:30: both hours have passed today, so both alarms go to tomorrow.
        long before = System.currentTimeMillis();
        // Finds the UTC offset that makes local time 21:30 now. before / 60000 % 1440 is the UTC
        // minute of the day, and the offset is 1290 minus it, mod 1440, mapped into plus or minus
        // 12 hours. Example: at 10:00 UTC, 1290 - 600 gives 690, so GMT+11:30; at 23:00 UTC, -90
        // mod 1440 is 1350, which is over 720 and becomes -90, so GMT-01:30.
        int offset = (int) Math.floorMod(21 * 60 + 30 - before / 60000 % 1440, 1440L);
        offset = offset > 720 ? offset - 1440 : offset;
        // Builds an ID such as GMT+11:30 or GMT-01:30; Calendar.getInstance below uses this
        // default zone.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        AlarmManager am = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
        // Starting the morning service twice still leaves one alarm, so a restart replaces its
        // alarm instead of adding another.
        startService(MorningNotifyService.class, false);
        startService(MorningNotifyService.class, false);
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        startService(EveningNotifyService.class, false);
        long after = System.currentTimeMillis();
        assertEquals(2, shadowOf(am).getScheduledAlarms().size());
        // Each alarm must fire a service intent with the notify extra true, as an RTC_WAKEUP alarm
        // repeating daily, within one day of now and exactly on the hour: 8 for the morning
        // service, 20 for the evening one.
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertTrue(shadowOf(alarm.operation).isServiceIntent());
            assertTrue(fired.getBooleanExtra(DailyNotifyService.EXTRA_NOTIFY, false));
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            assertTrue(alarm.triggerAtTime > before && alarm.triggerAtTime <= after + AlarmManager.INTERVAL_DAY);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(classOf(fired) == MorningNotifyService.class ? 8 : 20, c.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + c.get(Calendar.MILLISECOND));
        }
        // Started with the extra false, the services only schedule, so notification 8, which the
        // morning service posts when the extra is true, is absent.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                .getNotification(8));
    }

    @Test
    public void serviceWithMarkerPostsNotificationOpeningTheApp() {
        Service s = startService(MorningNotifyService.class, true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(8);
        assertNotNull(n);
        assertEquals(app.getString(R.string.notify_morning), shadowOf(n).getContentText().toString());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(SplashScreenActivity.class, classOf(shadowOf(n.contentIntent).getSavedIntent()));
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE))
                .getScheduledAlarms().isEmpty());
    }

    private Service startService(Class<? extends Service> type, boolean notify) {
        Intent i = new Intent(app, type).putExtra(DailyNotifyService.EXTRA_NOTIFY, notify);
        // Runs create(), then startCommand with flags 0 and start id 1, so onStartCommand sees the
        // intent carrying the extra.
        return Robolectric.buildService(type, i).create().startCommand(0, 1).get();
    }

    @Test
    public void rebootReceiverStartsBothServicesOnBoot() {
        new ReBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MorningNotifyService.class, classOf(shadowOf(app).getNextStartedService()));
        assertEquals(EveningNotifyService.class, classOf(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void purchaseResultsOnStartScreen() {
        Purchase ackAdFree = new Purchase("ad.free", "t1", 1, true);
        // Another code, a pending purchase, another product: nothing.
        StartActivity a = start();
        a.e(new g(1, ""), Collections.singletonList(ackAdFree));
        a.e(new g(0, ""), Arrays.asList(new Purchase("ad.free", "t2", 2, true),
                new Purchase("other", "t3", 1, true)));
        assertFalse(remove());
        assertAds(a, View.VISIBLE);
        // 7, already owned.
        a.e(new g(7, ""), null);
        assertTrue(remove());
        assertAds(a, View.GONE);
        // 0 with an unacknowledged purchase: consumed, then ads removed.
        b_2.b().d("REMOVE_ADS", false);
        Purchase unack = new Purchase("ad.free", "t4", 1, false);
        a = start();
        // Set after start() so that the start-time owned-purchase check cannot remove the ads;
        // only e with the unacknowledged purchase should.
        d_2.setOwnedForTest(unack);
        a.e(new g(0, ""), Collections.singletonList(unack));
        // Read through the activity's own billingClient, whose c("inapp").a must be empty after e.
        assertTrue(a.billingClient.c("inapp").a.isEmpty());
        assertTrue(remove());
        assertAds(a, View.GONE);
    }

    @Test
    public void themeFollowsSystemNightMode() {
        // Default qualifiers give AppTheme. After +night, a newly created StartActivity must pick
        // DarkTheme, so the theme is chosen when the activity is created.
        assertEquals(R.style.AppTheme, (int) shadowOf(start()).callGetThemeResId());
        RuntimeEnvironment.setQualifiers("+night");
        assertEquals(R.style.DarkTheme, (int) shadowOf(start()).callGetThemeResId());
    }
}

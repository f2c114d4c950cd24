/*
 * Robolectric tests drive the Home, auto-mode, TV-selection, HDMI, Guide and Files screens through
 * real clicks. Each check reads which activity a click started from the next intent the shadow
 * recorded. Before each test the ad flags and stored ad unit ids are cleared, the app-open ad is
 * allowed again and the dialog and toast shadows are reset. After each test, worker threads the
 * test started are waited out and every recorded controller is closed. Activities go through
 * start, which registers their controllers and drains the main looper, so ad loads and posted
 * progress updates have run before anything is asserted.
 */
package com.priroto.screen.mirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priroto.screen.mirroring.Activity.*;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs 6-10: Home, auto mode, Select TV, HDMI/Guide and Files navigation. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Auto mode and TV selection are expected to start this action first when a cast is confirmed,
     * and the refused-display subclass matches on it too.
     */
    private static final String WIFI = "android.settings.WIFI_DISPLAY_SETTINGS";
    private Application app;
    /**
     * Every activity built by start is recorded here, so teardown can close it and the thread wait
     * can reach any auto-mode activity still running.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * This set is filled when JUnit creates the test instance, before the test has started
     * anything, so teardown can tell which threads the test added.
     */
    private final Set<Thread> threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Each of these flags is set to false before every test, so ads stay off and no test
        // inherits another's REMOVE_ADS or consent state; tests that need ads switch them back on.
        for (String k : new String[]{"GOOGLE_PLAY_STORE_USERS_ONLY", "REMOVE_ADS", "EEA_USER",
                "ADS_CONSENT_SET", "SHOW_NON_PERSONALIZE_ADS"}) flag(k, false);
        // Clearing the ad prefs empties every stored unit id, so no ad loads unless a test stores
        // one, as adsOn does.
        new AdPrefs(app).preferences.edit().clear().commit();
        // Tests that show an interstitial expect this to drop to false, so it is restored here and
        // one test's value never reaches the next.
        AppConfig.canShowAppOpenAd = true;
        ShadowDialog.reset();
        ShadowToast.reset();
    }

    /**
     * Auto mode's workers run for 20 s and post to the shared main looper: end them here, so no
     * later test sees their progress animations advance the clock.
     */
    @After
    public void stopScreens() throws InterruptedException {
        // Only threads missing from threadsBefore, carrying the default "Thread-" name prefix and
        // still alive are waited on, so the runner's own threads are left alone.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The loop has no cap: it keeps pushing every auto-mode activity's progress to 100 and
            // waiting 200 ms per pass until the thread has died.
            while (!threadsBefore.contains(t) && t.getName().startsWith("Thread-") && t.isAlive()) {
                for (ActivityController<?> controller : controllers) {
                    if (controller.get() instanceof AutoModeProcessActivity) {
                        ((AutoModeProcessActivity) controller.get()).progress = 100;
                    }
                }
                t.join(200);
            }
        }
        // Closing drives every activity started in this test on to destroyed, so none stays
        // started into the next test.
        for (ActivityController<?> controller : controllers) controller.close();
        b.p.r.k.resetForTest();
        // One test below sets failShowsForTest; resetting it here keeps that failure from reaching
        // later tests.
        c.d.b.b.a.a0.a_2.failShowsForTest = false;
    }

    private static void flag(String key, boolean value) {
        c.b.a.a.b_2.b().d(key, value);
    }

    /** Play Store user with an interstitial unit id (the native id stays empty). */
    private void adsOn() {
        flag("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        new AdPrefs(app).preferences.edit().putString("adx_interstitial", "inter").commit();
    }

    /**
     * The activity is started with an empty intent through a recorded controller, and setup runs
     * create, start and resume. The idle afterwards lets posted work such as ad loads finish
     * before the caller looks at the activity.
     */
    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent());
        controllers.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * This pops the oldest intent the activity has started, so each call consumes one, and a
     * second call returns null unless another start happened in between.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only the component's class name is compared, so the intent's action and extras are not
     * checked.
     */
    private static void assertOpens(Activity activity, Class<?> type) {
        Intent intent = next(activity);
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A box counts as marked only when its button drawable was created from R.drawable.check; a
     * missing drawable or any other resource counts as unmarked, whatever the CheckBox's checked
     * state.
     */
    private static boolean checked(CheckBox box) {
        return box.getButtonDrawable() != null
                && shadowOf(box.getButtonDrawable()).getCreatedFromResId() == R.drawable.check;
    }

    /**
     * A fake settings activity is registered for the action so the package manager resolves it.
     * Its class name is built from the action's hash, so each action gets its own entry.
     */
    private void resolvable(String action) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "com.android.settings." + action.hashCode();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
    }

    // Job 6: each Home button opens its screen; back finishes.
    @Test
    public void homeButtonsOpenTheirScreensAndBackFinishes() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.iv_auto_mode);
        assertOpens(home, AutoModeProcessActivity.class);
        click(home, R.id.iv_select_tv);
        assertOpens(home, SelectTVActivity.class);
        click(home, R.id.iv_hdmi);
        assertOpens(home, HDMIActivity.class);
        click(home, R.id.iv_guide);
        assertOpens(home, GuideActivity.class);
        assertFalse(home.isFinishing());
        click(home, R.id.iv_back);
        assertTrue(home.isFinishing());
    }

    // Job 6 with ads: a loaded interstitial runs first and its dismissal opens the chosen screen;
    // REMOVE_ADS skips it; back shows it and finishes.
    @Test
    public void homeShowsLoadedInterstitialBeforeLeavingUnlessAdsRemoved() {
        adsOn();
        HomeActivity home = start(HomeActivity.class);
        assertNotNull("interstitial loaded", home.interstitialAd);

        // With REMOVE_ADS on, the click starts the screen at once, leaving the loaded interstitial
        // unused and the app-open ad allowed.
        flag("REMOVE_ADS", true);
        click(home, R.id.iv_select_tv);
        assertOpens(home, SelectTVActivity.class);
        assertNotNull(home.interstitialAd);
        assertTrue(AppConfig.canShowAppOpenAd);

        flag("REMOVE_ADS", false);
        click(home, R.id.iv_hdmi);
        // With ads on, the click only shows the interstitial: nothing is started, and the app-open
        // ad stays held off until idle runs the show and dismiss callbacks.
        assertNull("waits for the interstitial", next(home));
        assertFalse(AppConfig.canShowAppOpenAd);
        idle();
        assertOpens(home, HDMIActivity.class);
        assertNull("shown once", home.interstitialAd);

        home.onResume(); // a new interstitial is requested on return
        idle();
        // Back goes through the freshly requested interstitial too; the screen finishes after it
        // and nothing is started.
        click(home, R.id.iv_back);
        idle();
        assertNull("shown on back", home.interstitialAd);
        assertTrue(home.isFinishing());
        assertNull(next(home));
    }

    // Rule: an interstitial that fails to show still lets Home and Files open the chosen screen.
    @Test
    public void interstitialThatFailsToShowStillOpensTheChosenScreen() {
        adsOn();
        // In this test every interstitial show fails, yet each chosen screen must still open once
        // idle has run the failure callback.
        c.d.b.b.a.a0.a_2.failShowsForTest = true;
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.iv_guide);
        idle();
        assertOpens(home, GuideActivity.class);

        // The Files screen loads its own interstitial in the same test, so its show fails as well.
        FilesActivity files = start(FilesActivity.class);
        click(files, R.id.iv_videos);
        idle();
        assertOpens(files, VideosActivity.class);
    }

    // Job 7: the real worker takes the progress to 100; then done, OK opens wireless display.
    @Test(timeout = 60_000)
    public void autoModeCompletesThenOpensWirelessDisplaySettings() throws Exception {
        AutoModeProcessActivity auto = start(AutoModeProcessActivity.class);
        assertEquals(View.INVISIBLE, auto.doneButton.getVisibility());
        // These are the thresholds for the boxes below, in order: box i may only be marked once
        // progress has reached marks[i].
        int[] marks = {25, 50, 75, 95};
        CheckBox[] boxes = {auto.checkBox1, auto.checkBox2, auto.checkBox3, auto.checkBox4};
        // The loop gives the real worker up to 40 s, which is inside the 60 s test timeout, so a
        // stalled worker fails the assertions below instead of hitting the timeout.
        long end = System.currentTimeMillis() + 40_000;
        while (auto.doneButton.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            // Each 50 ms pause lets the worker advance, and idle then runs what it posted to the
            // main looper before the state is read.
            Thread.sleep(50);
            idle();
            int p = auto.progress;
            // Progress may only be seen in 5-unit steps within 0..100, such as 0, 5, …, 100, and
            // never a value like 7 or 105.
            assertTrue("progress " + p, p % 5 == 0 && p >= 0 && p <= 100);
            for (int i = 0; i < 4; i++) {
                assertTrue("mark " + marks[i] + " at " + p, !checked(boxes[i]) || p >= marks[i]);
            }
        }
        assertEquals(100, auto.progress);
        assertEquals(View.VISIBLE, auto.doneButton.getVisibility());
        assertEquals("Process Complete.", auto.processText.getText().toString());
        for (CheckBox box : boxes) assertTrue(checked(box));

        click(auto, R.id.iv_done);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // OK is expected to start wireless display settings and to close the dialog.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(WIFI, next(auto).getAction());
        assertFalse(dialog.isShowing());
    }

    // Job 7 fallbacks: Samsung picker, then cast settings, then the "Device not supported" toast.
    @Test
    public void autoModeConfirmFallsBackWhenNoWirelessDisplayScreen() {
        // With activity checking on, starting an intent that no activity resolves throws, so the
        // fallbacks are tried starting from nothing resolvable.
        shadowOf(app).checkActivities(true);
        AutoModeProcessActivity auto = start(AutoModeProcessActivity.class);

        click(auto, R.id.iv_done);
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Nothing resolves yet, so every target fails and the toast is all that remains.
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(next(auto));

        // Once the cast action resolves it is used, because display settings and the picker still
        // don't resolve.
        resolvable("android.settings.CAST_SETTINGS");
        click(auto, R.id.iv_done);
        latestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("android.settings.CAST_SETTINGS", next(auto).getAction());

        // With both resolvable the picker wins over cast settings, which fixes the order between
        // them.
        resolvable("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
        click(auto, R.id.iv_done);
        latestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG", next(auto).getAction());

        // Cancel closes the dialog and starts nothing.
        click(auto, R.id.iv_done);
        dialog = latestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(auto));
    }

    /** A device whose wireless display screen exists but refuses to be started by other apps. */
    public static class RefusedDisplayAutoMode extends AutoModeProcessActivity {
        @Override
        public void startActivity(Intent intent) {
            if (WIFI.equals(intent.getAction())) {
                throw new SecurityException("Permission Denial: starting " + intent);
            }
            super.startActivity(intent);
        }
    }

    // Job 7 fallbacks: a refused wireless display screen goes on to the Samsung picker.
    @Test
    public void autoModeConfirmFallsBackWhenWirelessDisplayScreenIsRefused() {
        RefusedDisplayAutoMode auto = start(RefusedDisplayAutoMode.class);
        click(auto, R.id.iv_done);
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        // The exception from the display-settings start is absorbed and the picker action started
        // next. Activity checking is off in this test, so that start is simply recorded.
        assertEquals("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG", next(auto).getAction());
        assertFalse(dialog.isShowing());
    }

    // Rule: check marks from exactly 25, 50, 75, 95; "Process Complete." only at 100; a 5-unit
    // step animates for 50 ms; the animation interpolates linearly (20 -> 25 at 0.5 = 22).
    @Test
    public void autoModeProgressUpdaterMarksStepsAndAnimationInterpolates() {
        // Not created, so no worker thread races with the progress driven here.
        AutoModeProcessActivity a = Robolectric.buildActivity(AutoModeProcessActivity.class).get();
        // The activity is only built, never created, so the theme, layout and view fields are set
        // by hand to what creation would otherwise provide.
        a.setTheme(R.style.AppTheme);
        a.setContentView(R.layout.activity_auto_mode_process);
        a.progressBar = a.findViewById(R.id.progressBar1);
        a.doneButton = a.findViewById(R.id.iv_done);
        a.processText = a.findViewById(R.id.atv_process);
        CheckBox[] boxes = {a.findViewById(R.id.checkBox1), a.findViewById(R.id.checkBox2),
                a.findViewById(R.id.checkBox3), a.findViewById(R.id.checkBox4)};
        a.checkBox1 = boxes[0]; a.checkBox2 = boxes[1]; a.checkBox3 = boxes[2]; a.checkBox4 = boxes[3];
        // The 1000 ms is only the starting duration; the updater is expected to reset it to 50 on
        // every step.
        AutoModeProcessActivity.ProgressAnimation anim = a.new ProgressAnimation(a.progressBar, 1000L);
        AutoModeProcessActivity.ProgressUiUpdater updater =
                a.new ProgressUiUpdater(a.new ProgressRunnable(a, anim));
        int[] marks = {25, 50, 75, 95};
        // The loop runs twenty steps, 5 to 100. The bar is set one step behind each time, so the
        // updater animates from p - 5 to p, for example from 20 to 25.
        for (int p = 5; p <= 100; p += 5) {
            a.progress = p;
            a.progressBar.setProgress(p - 5);
            updater.run();
            assertEquals(p, anim.targetProgress);
            assertEquals(50, anim.getDuration());
            // Each box is marked from its mark onward and never before it: at p = 45 boxes 0 and 1
            // are marked and boxes 2 and 3 are not.
            for (int i = 0; i < 4; i++) assertEquals("box " + i + " at " + p, p >= marks[i], checked(boxes[i]));
            assertEquals(p == 100, "Process Complete.".equals(a.processText.getText().toString()));
        }
        anim.startProgress = 20;
        anim.targetProgress = 25;
        // 0.5 is halfway through the animation. The exact midpoint would be 22.5, so expecting 22
        // also pins the rounding down.
        anim.applyTransformation(0.5f, new Transformation());
        assertEquals(22, a.progressBar.getProgress());
    }

    // Rule: auto mode back shows a loaded interstitial (app-open ad held off) and finishes;
    // without one it finishes at once.
    @Test
    public void autoModeBackGoesThroughLoadedInterstitial() {
        // No ad unit id is stored yet, so back finishes at once.
        AutoModeProcessActivity plain = start(AutoModeProcessActivity.class);
        click(plain, R.id.iv_back);
        assertTrue(plain.isFinishing());

        adsOn();
        AutoModeProcessActivity auto = start(AutoModeProcessActivity.class);
        assertNotNull(auto.interstitialAd);
        // Here back goes through onBackPressed, while the plain case above used the back button.
        auto.onBackPressed();
        assertFalse(AppConfig.canShowAppOpenAd);
        idle();
        assertNull(auto.interstitialAd);
        assertTrue(auto.isFinishing());
    }

    // Job 8: the TV names are listed; a tap opens the cast dialog whose OK opens wireless
    // display settings; cancel only dismisses; nothing resolvable ends in the toast.
    @Test
    public void selectTvListsNamesAndTapOpensCastDialog() {
        SelectTVActivity tv = start(SelectTVActivity.class);
        View row = null;
        // Every configured TV name must appear in the list. row ends up as the parent of the last
        // name's text view, and that row is the one tapped below.
        for (String name : app.getResources().getStringArray(R.array.tv_names)) {
            ArrayList<View> found = new ArrayList<>();
            tv.tvNameList.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            assertFalse(name + " shown", found.isEmpty());
            // findViewsWithText matches contained text without regard to case, so the exact text
            // is compared as well.
            assertEquals(name, ((TextView) found.get(0)).getText().toString());
            row = (View) found.get(0).getParent();
        }
        row.performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(WIFI, next(tv).getAction());
        assertFalse(dialog.isShowing());

        row.performClick();
        dialog = latestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next(tv));

        // From here on unresolvable starts throw, so OK on the same row ends in the toast instead
        // of an intent.
        shadowOf(app).checkActivities(true);
        row.performClick();
        latestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());
        assertFalse(latestDialog().isShowing());
    }

    // Job 9: HDMI and Guide hide the ad area when ads are off, back finishes.
    @Test
    public void hdmiAndGuideHideAdsAndBackFinishes() {
        // Each row pairs a screen with the value given to both flags below.
        Object[][] screens = {{HDMIActivity.class, false}, {GuideActivity.class, true}};
        for (Object[] s : screens) {
            // HDMI: not a Play Store install; Guide: Play Store install with REMOVE_ADS.
            flag("GOOGLE_PLAY_STORE_USERS_ONLY", (Boolean) s[1]);
            flag("REMOVE_ADS", (Boolean) s[1]);
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<? extends Activity>) s[0]);
            // Both setups must hide the ad area, one because the install is not from the Play
            // Store and the other because REMOVE_ADS is set.
            assertEquals(View.GONE, screen.findViewById(R.id.ad_layout).getVisibility());
            click(screen, R.id.iv_back);
            assertTrue(screen.isFinishing());
        }
    }

    // Job 10: images and videos open their screens; back finishes.
    @Test
    public void filesOpensImagesAndVideosAndBackFinishes() {
        FilesActivity files = start(FilesActivity.class);
        click(files, R.id.iv_images);
        assertOpens(files, ImagesActivity.class);
        click(files, R.id.iv_videos);
        assertOpens(files, VideosActivity.class);
        click(files, R.id.iv_back);
        assertTrue(files.isFinishing());
    }

    // Job 10 with ads: a loaded interstitial runs before the screen opens (and before back
    // finishes); REMOVE_ADS opens at once.
    @Test
    public void filesShowsLoadedInterstitialFirstUnlessAdsRemoved() {
        adsOn();
        FilesActivity files = start(FilesActivity.class);
        assertNotNull(files.interstitialAd);

        // The order is the same as on Home: REMOVE_ADS opens the screen at once and keeps the
        // loaded interstitial.
        flag("REMOVE_ADS", true);
        click(files, R.id.iv_videos);
        assertOpens(files, VideosActivity.class);
        assertNotNull(files.interstitialAd);

        flag("REMOVE_ADS", false);
        click(files, R.id.iv_images);
        // Without REMOVE_ADS the screen waits for the interstitial's callbacks, which run on idle.
        assertNull(next(files));
        assertFalse(AppConfig.canShowAppOpenAd);
        idle();
        assertOpens(files, ImagesActivity.class);
        assertNull(files.interstitialAd);

        // Resuming requests a fresh interstitial, which back then shows before the screen
        // finishes.
        files.onResume();
        idle();
        click(files, R.id.iv_back);
        idle();
        assertNull("shown on back", files.interstitialAd);
        assertTrue(files.isFinishing());
    }
}

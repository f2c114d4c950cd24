/*
 * Drives the splash screen under Robolectric against a local HTTP server that serves the ad-id
 * text, and checks what it stores, which dialogs it shows and when it opens StartActivity. Each
 * test relaunches the splash through launch(), which waits for the download thread and then runs
 * the main looper. After that, idle() moves the paused looper clock forward so that timed steps
 * can be asserted to the millisecond. Statics such as AppConfig.showSplashAd, adIdsUrl and
 * failShowsForTest outlive a test, so setUp and tearDown put them back before and after each one.
 */
package com.priroto.screen.mirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import c.a.a.a.d_2;
import c.a.a.a.g;
import c.b.a.a.b_2;
import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;
import com.priroto.screen.mirroring.Activity.StartActivity;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import app.ads.ConsentUpdateListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private HttpServer server;
    /**
     * Read by the server thread on every request, so a test can swap it before launch(); volatile
     * makes the new text visible to that thread. By default the first line holds five ids, which
     * launchShows... expects stored as A to E, and the second line of X values is never stored.
     */
    private volatile String ids = "A::B::C::D::E\nX::X::X::X::X\n";
    private Application app;
    private SplashScreenActivity splash;

    @Before
    public void setUp() throws Exception {
        d_2.resetForTest();
        // Reset because a shown interstitial turns it false (see playStoreUserWithConsent...), and
        // a static would keep that value into the next test.
        AppConfig.showSplashAd = true;
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, and the URL below reads the chosen port back,
        // so no fixed port is needed.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler reads ids when each request arrives, not when the context is created, so
        // later changes to ids are served.
        server.createContext("/ids.txt", ex -> {
            byte[] body = ids.getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        AppConfig.adIdsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ids.txt";
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        b.p.r.k.resetForTest();
        // Only interstitialThatFailsToShow... turns this on; turning it off here stops the static
        // from carrying into later tests.
        c.d.b.b.a.a0.a_2.failShowsForTest = false;
    }

    /** Starts the splash and waits for its id download to be stored. */
    private SplashScreenActivity launch() throws Exception {
        // Threads alive before the launch are noted so that only threads started during setup()
        // are awaited; the server's own threads, started in setUp, are excluded this way.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Only new threads with the default "Thread-" names are joined, each for at most 5
        // seconds, so a stuck download slows the launch but cannot hang it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000);
        }
        // Runs the main-looper tasks the finished thread posted without moving the clock, so
        // timers started by the splash are still pending afterwards.
        idle(0);
        return splash;
    }

    /**
     * The main looper is paused under Robolectric: idleFor advances its clock by ms and runs every
     * task that comes due, in order.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean flag(String key) {
        return b_2.b().a(key, false);
    }

    /**
     * Each call removes the intent it returns, so a second call sees the next one or null.
     * Explicit intents give their class name and implicit ones give their action.
     */
    private String nextStarted() {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /**
     * Pins the delay to its last 100 ms. With ms 3000, the clock moves 2900 ms with nothing
     * started, then 100 ms more, at which point StartActivity must start and the splash must be
     * finishing.
     */
    private void assertOpensStartAfter(long ms) {
        idle(ms - 100);
        assertNull(nextStarted());
        idle(100);
        assertEquals(StartActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    /**
     * The consent check runs 5000 ms after launch (see launchShows...), so the EEA dialog is
     * expected by then. It must not be cancelable, so the user has to pick one of its options.
     */
    private Dialog consentDialog() throws Exception {
        ConsentInformation.getInstance(app).setInEea(true);
        launch();
        idle(5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.eu_dialog_rel_continue));
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void applicationSetsPlayStoreFlagFromInstaller() throws Exception {
        assertFalse(flag("GOOGLE_PLAY_STORE_USERS_ONLY"));
        for (String installer : new String[]{"com.android.vending", "com.other.store"}) {
            app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
            FireBaseInitializeApp fresh = new FireBaseInitializeApp();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(fresh, app.getBaseContext());
            fresh.onCreate();
            assertEquals(installer.equals("com.android.vending"), app.getSharedPreferences("app_flags",
                    Context.MODE_PRIVATE).getBoolean("GOOGLE_PLAY_STORE_USERS_ONLY", false));
        }
    }

    @Test
    public void launchShowsVersionStoresIdsAndOpensStartAfterConsentCheck() throws Exception {
        launch();
        assertEquals("1.11.3.11.1.1", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        AdPrefs prefs = new AdPrefs(app);
        // The five keys follow the order of the parts in the first id line: banner A, interstitial
        // B, native C, rewarded D, app open E.
        String[] keys = {"adx_banner", "adx_interstitial", "adx_native", "adx_rewarded", "adx_appopen"};
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf((char) ('A' + i)), prefs.preferences.getString(keys[i], null));
        }
        idle(4900);
        assertNull(nextStarted());
        idle(100);
        assertFalse(flag("EEA_USER"));
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensStartAfter(3000);
    }

    @Test
    public void idLineWithFewerThanFivePartsKeepsStoredIds() throws Exception {
        new AdPrefs(app).editor.putString("adx_banner", "old").putString("adx_appopen", "oldE").commit();
        ids = "A::B::C::D\nA::B::C::D::E\n";
        launch();
        AdPrefs prefs = new AdPrefs(app);
        assertEquals("old", prefs.preferences.getString("adx_banner", null));
        assertEquals("oldE", prefs.preferences.getString("adx_appopen", null));
        assertNull(prefs.preferences.getString("adx_native", null));
    }

    @Test
    public void ownedAdFreePurchaseRestoresRemoveAdsAndSkipsConsent() throws Exception {
        d_2.setOwnedForTest(new Purchase("ad.free", "t1", 1, true));
        ConsentInformation.getInstance(app).setInEea(true);
        launch();
        assertTrue(flag("REMOVE_ADS"));
        idle(5000);
        assertNull(ShadowDialog.getLatestDialog());
        assertOpensStartAfter(3000);
        // Second round: an owned purchase of another product must not restore REMOVE_ADS, which is
        // cleared first because preferences persist within the test.
        d_2.resetForTest();
        d_2.setOwnedForTest(new Purchase("other.product", "t0", 1, true));
        b_2.b().d("REMOVE_ADS", false);
        launch();
        assertFalse(flag("REMOVE_ADS"));
    }

    @Test
    public void playStoreUserWithConsentOpensStartBehindInterstitial() throws Exception {
        b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        b_2.b().d("ADS_CONSENT_SET", true);
        b_2.b().d("SHOW_NON_PERSONALIZE_ADS", true);
        ConsentInformation.getInstance(app).setInEea(true);
        launch();
        idle(4900);
        assertNull(nextStarted());
        idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1", splash.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertEquals(StartActivity.class.getName(), nextStarted());
        assertFalse(AppConfig.showSplashAd);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialThatFailsToShowStillClosesSplashBehindStart() throws Exception {
        b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        b_2.b().d("ADS_CONSENT_SET", true);
        c.d.b.b.a.a0.a_2.failShowsForTest = true;
        launch();
        idle(5000);
        assertEquals(StartActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedInterstitialLoadOpensStartThreeSecondsLater() throws Exception {
        b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        b_2.b().d("ADS_CONSENT_SET", true);
        ids = "no ids\n";
        launch();
        idle(5000);
        assertNull(splash.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class));
        assertOpensStartAfter(3000);
        assertTrue(AppConfig.showSplashAd);
    }

    @Test
    public void offlineLaunchShowsBlockingDialogWhoseButtonsCloseTheApp() throws Exception {
        for (int button : new int[]{R.id.dialog_conform_btn_yes, R.id.dialog_conform_btn_no}) {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            launch();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(splash.isFinishing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(splash.isFinishing());
            idle(10000);
            assertNull(nextStarted());
        }
    }

    @Test
    public void eeaConsentDialogPersonalisedAndLearnMore() throws Exception {
        Dialog dialog = consentDialog();
        assertTrue(flag("EEA_USER"));
        dialog.findViewById(R.id.eu_dialog_lbl_learn_more).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://apps.example/view/apps", view.getDataString());
        dialog.findViewById(R.id.eu_dialog_rel_continue).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Thank you for continue to see personalize ads!", ShadowToast.getTextOfLatestToast());
        assertTrue(flag("ADS_CONSENT_SET"));
        assertFalse(flag("SHOW_NON_PERSONALIZE_ADS"));
        assertOpensStartAfter(3000);
    }

    @Test
    public void eeaConsentDialogNonPersonalisedRequestsNpaAds() throws Exception {
        b_2.b().d("GOOGLE_PLAY_STORE_USERS_ONLY", true);
        Dialog dialog = consentDialog();
        dialog.findViewById(R.id.eu_dialog_rel_irrelevant).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(flag("ADS_CONSENT_SET"));
        assertTrue(flag("SHOW_NON_PERSONALIZE_ADS"));
        assertEquals("1", splash.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        idle(0);
        assertEquals(StartActivity.class.getName(), nextStarted());
    }

    @Test
    public void eeaConsentDialogRemoveAdsRunsPurchaseFlow() throws Exception {
        Dialog dialog = consentDialog();
        dialog.findViewById(R.id.eu_dialog_rel_remove_ads).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(flag("REMOVE_ADS"));
        idle(10000);
        assertNull(nextStarted());
        Dialog second = consentDialog();
        d_2.setNextFlowResultForTest(0, Collections.singletonList(new Purchase("ad.free", "t", 1, true)));
        second.findViewById(R.id.eu_dialog_rel_remove_ads).performClick();
        assertTrue(flag("REMOVE_ADS"));
        assertOpensStartAfter(3000);
    }

    @Test
    public void purchaseResultAcknowledgedAdFreeRemovesAdsAndNavigates() throws Exception {
        launch().e(new g(0, ""), Arrays.asList(new Purchase("ad.free", "p", 2, true),
                new Purchase("other", "o", 1, true)));
        assertFalse(flag("REMOVE_ADS"));
        splash.e(new g(0, ""), Collections.singletonList(new Purchase("ad.free", "a", 1, true)));
        assertTrue(flag("REMOVE_ADS"));
        assertOpensStartAfter(3000);
    }

    @Test
    public void purchaseResultUnacknowledgedIsConsumedThenRemovesAds() throws Exception {
        launch();
        Purchase unacknowledged = new Purchase("ad.free", "u", 1, false);
        d_2.setOwnedForTest(unacknowledged);
        splash.e(new g(0, ""), Collections.singletonList(unacknowledged));
        assertTrue(flag("REMOVE_ADS"));
        assertTrue(new d_2(null, app, splash).c("inapp").a.isEmpty());
        assertOpensStartAfter(3000);
    }

    @Test
    public void purchaseResultCodesSevenAndOther() throws Exception {
        launch().e(new g(6, "error"), null);
        splash.e(new g(1, "canceled"), null);
        assertFalse(flag("REMOVE_ADS"));
        splash.e(new g(7, "owned"), null);
        assertTrue(flag("REMOVE_ADS"));
        idle(4900);
        assertNull(nextStarted());
    }

    @Test
    public void consentAnswersStoredInEea() throws Exception {
        ConsentInformation.getInstance(app).setInEea(true);
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "test");
        launch();
        idle(5000);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(flag("EEA_USER") && flag("ADS_CONSENT_SET") && flag("SHOW_NON_PERSONALIZE_ADS"));
        assertOpensStartAfter(3000);
        b_2.b().d("REMOVE_ADS", true);
        b_2.b().d("ADS_CONSENT_SET", false);
        new ConsentUpdateListener(splash).onConsentInfoUpdated(ConsentStatus.PERSONALIZED);
        assertFalse(flag("SHOW_NON_PERSONALIZE_ADS") || flag("REMOVE_ADS"));
        assertTrue(flag("ADS_CONSENT_SET"));
    }
}

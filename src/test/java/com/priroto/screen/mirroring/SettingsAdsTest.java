/*
 * Robolectric tests cover the settings screen's rows, its native and interstitial ads, the ad-free
 * purchase, and the app-open manager held by the application object. Each test begins with the
 * app-open ad allowed, none showing and the Play install flag on, so ads load whenever adIds
 * stores a unit id. Screens are built fully through setup and the main looper is drained, so ad
 * loads and purchase callbacks have finished before any assertion. Outcomes are read from started
 * intents, dialogs, toasts, stored flags and whether the ad area and pro card are visible.
 */
package com.priroto.screen.mirroring;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.priroto.screen.mirroring.Activity.PrivacyPolicyActivity;
import com.priroto.screen.mirroring.Activity.SettingActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import c.a.a.a.d_2;
import c.a.a.a.g;

/** Jobs 16 (settings), 17 (ads) and 18 (ad-free purchase in settings). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {

    private static c.b.a.a.b_2 flags() {
        return c.b.a.a.b_2.b();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The process lifecycle is static: activities left started keep it STARTED, and the
     * AppOpenManagers of earlier tests stay its observers. Reset it for the next test.
     */
    @After
    public void tearDown() {
        b.p.r.k.resetForTest();
    }

    @Before
    public void setUp() {
        d_2.resetForTest();
        // Both app-open switches start from the state in which an app-open ad may show.
        AppConfig.canShowAppOpenAd = true;
        AppOpenManager.isShowingAd = false;
        // Ads are shown only to Play installs, so this flag is on by default and turned off only
        // where a test checks the non-Play case.
        flags().d("GOOGLE_PLAY_STORE_USERS_ONLY", true);
    }

    /**
     * All three ad unit ids are stored at once. An empty id leaves that format unloaded, as the
     * second half of the back test shows.
     */
    private static void adIds(String nativeId, String interstitialId, String appOpenId) {
        new AdPrefs(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("adx_native", nativeId).putString("adx_interstitial", interstitialId)
                .putString("adx_appopen", appOpenId).commit();
    }

    /**
     * A fresh settings screen is created, started and resumed and the looper drained, so ads and
     * already-owned purchases have been handled when it returns.
     */
    private static SettingActivity open() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        return a;
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Ads count as hidden only when both the ad area and the pro card are gone; hiding one without
     * the other fails.
     */
    private static boolean adsHidden(SettingActivity a) {
        return a.findViewById(R.id.ad_layout).getVisibility() == View.GONE
                && a.findViewById(R.id.cv_pro).getVisibility() == View.GONE;
    }

    // Job 16: share, rate, more apps and the privacy policy screen.
    @Test
    public void settingsRowsOpenShareRateMoreAndPrivacyPolicy() {
        SettingActivity a = open();
        String pkg = a.getPackageName();

        a.findViewById(R.id.rl_share_app).performClick();
        // The share row starts a chooser that wraps the plain-text send intent, so the inner
        // intent is read from EXTRA_INTENT.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(a.getString(R.string.app_name)));
        // The text must begin with the app name and end with this package's store link, which ends
        // in details?id= followed by the package name.
        assertTrue(text, text.endsWith("details?id=" + pkg));

        a.findViewById(R.id.rl_rate).performClick();
        Intent rate = next(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + pkg, rate.getDataString());

        a.findViewById(R.id.rl_more).performClick();
        Intent more = next(a);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix is checked, so any developer id may follow it.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        a.findViewById(R.id.rl_privacy_policy).performClick();
        Intent privacy = next(a);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // The policy screen is built from the intent the row started, so it receives whatever
        // extras settings sent.
        PrivacyPolicyActivity p = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        p.findViewById(R.id.iv_back).performClick();
        assertTrue(p.isFinishing());
    }

    // Job 16: the licences dialog shows the notices of res/raw/notices.
    @Test
    public void licencesRowShowsNoticesInDialog() {
        SettingActivity a = open();
        a.findViewById(R.id.rl_licenses).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.notices_title), shadowOf(dialog).getTitle().toString());
        // The dialog's view is a WebView that gets the notices through loadDataWithBaseURL. The
        // last data loaded is searched for each library name.
        WebView web = (WebView) shadowOf(dialog).getView();
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        for (String library : new String[]{"AndroidX libraries", "Glide", "Dexter", "Google Mobile Ads SDK"}) {
            assertTrue(library, html.contains(library));
        }
    }

    // Jobs 16 and 18: the pro card's dialog: "no" only closes it, "yes" runs the purchase flow;
    // an unpaid answer keeps the ads, buying "ad.free" stores REMOVE_ADS and hides them.
    @Test
    public void proCardDialogRunsPurchaseFlow() {
        SettingActivity a = open();
        a.findViewById(R.id.cv_pro).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(dialog.isShowing());

        a.findViewById(R.id.cv_pro).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // With no preset flow result the purchase ends unpaid, so REMOVE_ADS stays off and the ads
        // stay visible.
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(flags().a("REMOVE_ADS", false));
        assertFalse(adsHidden(a));

        // The next flow now returns code 0 with an acknowledged ad.free purchase, which must set
        // REMOVE_ADS and hide both ad views.
        d_2.setNextFlowResultForTest(0, Collections.singletonList(new Purchase("ad.free", "tok", 1, true)));
        a.findViewById(R.id.cv_pro).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick();
        idle();
        assertTrue(flags().a("REMOVE_ADS", false));
        assertTrue(adsHidden(a));
    }

    // Job 16: the update check starts nothing; a result with code 107 toasts "Start Download".
    @Test
    public void updateCheckStartsNothingAndUpdateResultToasts() {
        SettingActivity a = open();
        assertNull(next(a));
        // Request code 1 with RESULT_OK raises no toast; only request code 107 does, even with
        // RESULT_CANCELED.
        a.onActivityResult(1, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getLatestToast());
        a.onActivityResult(107, Activity.RESULT_CANCELED, null);
        assertEquals("Start Download", ShadowToast.getTextOfLatestToast());
    }

    // Job 17: the native ad appears in the settings' ad area.
    @Test
    public void nativeAdAppearsInAdArea() {
        adIds("native-id", "", "");
        SettingActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ad_layout).getVisibility());
        ViewGroup holder = a.findViewById(R.id.native_ad_layout);
        // The holder must contain exactly one child, the inflated ad view.
        assertEquals(1, holder.getChildCount());
        NativeAdView adView = (NativeAdView) holder.getChildAt(0);
        assertNotNull(a.nativeAd);
        // The headline view must carry the loaded ad's headline, which ties the view's binding to
        // the ad that was loaded.
        assertEquals(a.nativeAd.getHeadline(), ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
    }

    // Job 17: back with a loaded interstitial shows it (not the app-open ad) and the screen ends.
    @Test
    public void backShowsLoadedInterstitialThenFinishes() {
        adIds("", "inter-id", "");
        SettingActivity a = open();
        assertNotNull(a.interstitialAd);
        a.findViewById(R.id.iv_back).performClick();
        // This is read before idle: the app-open ad is held off as soon as the interstitial is
        // asked to show.
        assertFalse(AppConfig.canShowAppOpenAd);
        idle();
        assertNull("shown callback clears the ad", a.interstitialAd);
        assertTrue(a.isFinishing());

        // No interstitial loaded (empty id): back just finishes, the app-open ad stays allowed.
        adIds("", "", "");
        SettingActivity b = open();
        assertNull(b.interstitialAd);
        b.findViewById(R.id.iv_back).performClick();
        assertTrue(b.isFinishing());
        assertTrue(AppConfig.canShowAppOpenAd);
    }

    // Job 17: the app-open ad loads on start, shows once on the next foreground, or is dropped.
    @Test
    public void appOpenAdShownOnForegroundUnlessBlocked() {
        adIds("", "", "open-id");
        // The manager lives on the application object, so it outlasts activities and carries over
        // between tests, which is why tearDown resets the lifecycle.
        AppOpenManager manager = ((FireBaseInitializeApp) RuntimeEnvironment.getApplication()).appOpenManager;
        // Bringing an activity to started moves the process lifecycle, and the app-open ad is
        // expected to be loaded by the time the looper drains.
        ActivityController<PrivacyPolicyActivity> c = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup();
        idle();
        c.d.b.b.a.v.a_2 first = manager.appOpenAd;
        assertNotNull(first);
        assertTrue(manager.isAdAvailable());
        // shown counts calls of onAdShowedFullScreenContent on the first loaded ad.
        int[] shown = {0};
        first.a(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                shown[0]++;
            }
        });

        // Stopping and restarting takes the process to the background and back to the foreground,
        // which should show the loaded ad exactly once.
        c.pause().stop().restart();
        idle();
        assertEquals(1, shown[0]);
        // After a show the manager holds a different ad object.
        assertNotSame("a shown ad is used up", first, manager.appOpenAd);

        // With the app-open ad blocked, the next foreground shows nothing: the count stays at 1
        // while an ad other than the shown one stays held.
        AppConfig.canShowAppOpenAd = false;
        c.stop().restart();
        idle();
        assertEquals(1, shown[0]);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    // Job 17: an app-open ad older than four hours is no longer available.
    @Test
    public void appOpenAdExpiresAfterFourHours() {
        AppOpenManager manager = ((FireBaseInitializeApp) RuntimeEnvironment.getApplication()).appOpenManager;
        manager.appOpenAd = new c.d.b.b.a.v.a_2();
        // Four hours are 4 × 60 × 60 × 1000 = 14,400,000 ms.
        long fourHours = 4L * 60 * 60 * 1000;
        // The ad was loaded 3 h 59 min ago, one minute inside the window, so it is still
        // available; the next setting puts it 1 s past four hours.
        manager.loadTime = System.currentTimeMillis() - fourHours + 60_000;
        assertTrue(manager.isAdAvailable());
        manager.loadTime = System.currentTimeMillis() - fourHours - 1_000;
        assertFalse(manager.isAdAvailable());
    }

    // Job 17: non-personalised requests carry npa=1 for the AdMob adapter; others carry nothing.
    @Test
    public void nonPersonalisedRequestsCarryNpa() {
        flags().d("SHOW_NON_PERSONALIZE_ADS", true);
        SettingActivity a = open();
        // npa is read from the AdMob adapter's network extras on both the native request and the
        // interstitial request.
        assertEquals("1", a.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertEquals("1", a.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        flags().d("SHOW_NON_PERSONALIZE_ADS", false);
        SettingActivity b = open();
        // With the flag off there is no adapter extras bundle at all, not merely a bundle without
        // npa.
        assertNull(b.adRequest.getNetworkExtrasBundle(AdMobAdapter.class));
        assertNull(b.interstitialRequest.getNetworkExtrasBundle(AdMobAdapter.class));
    }

    // Job 18: the other purchase results and the restore from owned purchases.
    @Test
    public void purchaseResultsDecideAdFreeState() {
        Purchase unacknowledged = new Purchase("ad.free", "tok-1", 1, false);
        SettingActivity a = open();
        d_2.setOwnedForTest(unacknowledged);
        // A code-0 result with an unacknowledged ad.free purchase must consume it, leaving the
        // owned inapp list empty, and must still turn ads off.
        a.e(new g(0, ""), Collections.singletonList(unacknowledged));
        idle();
        assertTrue("consumed", a.billingClient.c("inapp").a.isEmpty());
        assertTrue(flags().a("REMOVE_ADS", false));
        assertTrue(adsHidden(a));

        // REMOVE_ADS persists between screens, so it is cleared before each new screen to keep the
        // parts of this test independent.
        flags().d("REMOVE_ADS", false);
        SettingActivity b = open();
        // Code 7 with no purchase list also turns ads off.
        b.e(new g(7, ""), null);
        assertTrue(flags().a("REMOVE_ADS", false));
        assertTrue(adsHidden(b));

        flags().d("REMOVE_ADS", false);
        SettingActivity c = open();
        // None of these turn ads off: code 1 with a purchase, code 0 with a purchase in state 2 or
        // for another product, and code 0 with no list.
        c.e(new g(1, ""), Collections.singletonList(new Purchase("ad.free", "t", 1, true)));
        c.e(new g(0, ""), Arrays.asList(new Purchase("ad.free", "t", 2, true), new Purchase("other", "t", 1, true)));
        c.e(new g(0, ""), null);
        assertFalse(flags().a("REMOVE_ADS", false));
        assertFalse(adsHidden(c));

        // An acknowledged ad.free purchase that is already owned when the screen opens restores
        // the ad-free state without any purchase flow.
        d_2.setOwnedForTest(new Purchase("ad.free", "tok-2", 1, true));
        SettingActivity d = open();
        assertTrue(flags().a("REMOVE_ADS", false));
        assertTrue(adsHidden(d));
    }

    // Rules: REMOVE_ADS, no network, or a non-Play install hide the ads.
    @Test
    public void adsHiddenWhenRemovedOfflineOrNotPlayStore() {
        adIds("native-id", "inter-id", "");
        flags().d("REMOVE_ADS", true);
        SettingActivity a = open();
        assertTrue(adsHidden(a));
        // With REMOVE_ADS set, no native ad is loaded at all, rather than loaded and hidden.
        assertNull(a.nativeAd);
        flags().d("REMOVE_ADS", false);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here and restored afterwards, so the later parts of this
        // test run online again.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the device is offline, which must hide the ads and skip loading
        // them.
        shadowOf(cm).setActiveNetworkInfo(null);
        SettingActivity b = open();
        assertTrue(adsHidden(b));
        assertNull(b.nativeAd);
        shadowOf(cm).setActiveNetworkInfo(online);

        // A non-Play install loads neither the native ad nor the interstitial.
        flags().d("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        SettingActivity c = open();
        assertTrue(adsHidden(c));
        assertNull(c.nativeAd);
        assertNull(c.interstitialAd);
    }

    // Rules: an EEA user without consent is asked instead of getting ads; the answer unlocks them.
    @Test
    public void eeaUserWithoutConsentIsAskedBeforeAds() {
        adIds("native-id", "inter-id", "");
        flags().d("EEA_USER", true);
        // Consent for personalised ads is set before the screen opens.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED, "test");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        idle();
        SettingActivity a = c.get();
        // On the first open the consent step runs instead of ad loading, so there is no native ad,
        // no interstitial and an empty ad holder.
        assertNull(a.nativeAd);
        assertNull(a.interstitialAd);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.native_ad_layout)).getChildCount());
        assertTrue(flags().a("ADS_CONSENT_SET", false));
        // The stored answer is personalised ads, so the non-personalised flag stays off.
        assertFalse(flags().a("SHOW_NON_PERSONALIZE_ADS", true));

        // The next resume finds the consent recorded and loads both ads.
        c.pause().resume();
        idle();
        assertNotNull(a.nativeAd);
        assertNotNull(a.interstitialAd);
    }
}

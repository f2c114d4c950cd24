/*
 * Home screen that routes each button to another screen, optionally putting an interstitial in
 * front. onCreate applies the theme, builds the ad prefs and wires the buttons. onResume checks
 * the flag store and consent, then either loads ads or hides the ad area. loadAds requests a
 * native ad and an interstitial, and the interstitial's load callback fills interstitialAd. A
 * click stores its destination in target and calls showInterstitialOrOpenNext. That method either
 * shows the interstitial, whose callbacks later call openNextActivity, or calls openNextActivity
 * directly.
 */
package com.priroto.screen.mirroring.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;

import b.b.c.j;
import b.p.r;

import c.d.b.b.a.e_2;
import c.d.b.b.a.f;
import c.d.b.b.a.o;
import c.d.b.b.a.t;
import c.d.b.b.j.a.a50;
import c.d.b.b.j.a.ar;
import c.d.b.b.j.a.ho;
import c.d.b.b.j.a.km;
import c.d.b.b.j.a.ln;
import c.d.b.b.j.a.nq;
import c.d.b.b.j.a.on;
import c.d.b.b.j.a.oq;
import c.d.b.b.j.a.qn;
import c.d.b.b.j.a.rm;
import c.d.b.b.j.a.wt;
import c.d.b.b.j.a.x10;
import app.ads.HomeInterstitialLoadCallback;
import app.ads.HomeInterstitialCallback;
import app.ads.HomeAdFailListener;
import app.ads.HomeNativeAdListener;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdHelper;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

import java.util.Objects;

/**
 * Home screen leading to auto mode, TV selection, HDMI and the guide. An interstitial may run
 * before leaving. The chosen destination is kept in target, so the same navigation runs whether
 * or not an ad is shown.
 */
public class HomeActivity extends j implements View.OnClickListener {
    /**
     * Never assigned in this class; onPause and onDestroy call destroy on it whenever it is
     * non-null.
     */
    public NativeAd nativeAd;

    public ImageView backButton, autoModeButton, selectTvButton, hdmiButton, guideButton;

    /**
     * Native request from the latest loadAds call; replaced on each call.
     */
    public f adRequest;
    /**
     * Interstitial request from the latest loadAds call, built separately from adRequest.
     */
    public c.d.b.b.a.u.a_2 interstitialRequest;
    /**
     * Created in onCreate. loadAds reads the "adx_native" and "adx_interstitial" unit ids from its
     * preferences without a null check.
     */
    public AdPrefs prefs;
    /**
     * Filled by HomeInterstitialLoadCallback, and set to null on load failure and by
     * HomeInterstitialCallback once shown. Non-null means an ad is ready to show.
     */
    public c.d.b.b.a.u.c_2 interstitialAd;
    /**
     * Destination of the last click, compared case-insensitively with the constants below. It
     * must be set before showInterstitialOrOpenNext is called.
     */
    public String target = "back";
    /**
     * Destination keys, tested by openNextActivity in this order. They are plain mutable fields,
     * so a key equal to an earlier one would never reach its own branch.
     */
    public String backTarget = "back";
    public String autoModeTarget = "auto_mode";
    public String selectTvTarget = "select_tv";
    public String hdmiTarget = "hdmi";
    public String guideTarget = "guide";

    /**
     * Only assigned in hideAds.
     */
    public RelativeLayout adLayout;
    public ThemeHelper themeHelper;

    /**
     * Loads the native ad and the interstitial for Play Store users only; for others the ad area
     * is hidden.
     */
    public final void loadAds() {
        // Flag store read with default false: until the flag is written true, no ads load and the
        // ad area is hidden.
        boolean isGooglePlayUser = c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        if (isGooglePlayUser) {

            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");

            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();

            // Fails fast with NullPointerException, before any builder is created, if the static
            // client factory is missing.
            Objects.requireNonNull(clientFactory);

            ho loaderBuilder = (ho) new ln(clientFactory, this, adUnitId,
                    adapterCreator).d(this, false);

            HomeNativeAdListener nativeAdListener = new HomeNativeAdListener(this);
            // Each builder step has its own try, so a RemoteException is logged and the later
            // steps still run.
            try {
                loaderBuilder.j3(new a50(nativeAdListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            HomeAdFailListener nativeAdFailedListener = new HomeAdFailListener(this);
            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            t videoOptions = new t(videoOptionsBuilder);

            try {
                loaderBuilder.v3(new wt(4, false, -1, false, 1,
                        new ar(videoOptions),
                        false, 0));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e);
            }

            try {
                loaderBuilder.m1(new km(nativeAdFailedListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }

            e_2 adLoader;
            // If building fails, a loader over an empty holder is used, so the request below
            // always has a target.
            try {
                adLoader = new e_2(this, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);

                oq fallbackHolder = new oq();
                adLoader = new e_2(this, new nq(fallbackHolder), rm.a);
            }

            Bundle npaExtras = AdHelper.bundleOf("npa", "1");
            boolean nonPersonalizedAds = c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false);
            // True attaches the "npa"="1" extras to the AdMob adapter, asking for non-personalised
            // ads. False sends a plain request.
            if (nonPersonalizedAds) {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                builder.a(AdMobAdapter.class, npaExtras);
                adRequest = (c.d.b.b.a.u.a_2) builder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(builder);
            }

            // Sent only after the three listener steps above, so a step that failed and was logged
            // still lets the request go out.
            adLoader.a(adRequest);

            // Any exception while requesting the interstitial is printed and swallowed. The native
            // request has already been sent by then.
            try {
                // A separate Bundle with the same npa pair is built for the interstitial, even
                // when the plain branch below leaves it unused.
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");
                // The flag is read again instead of reusing nonPersonalizedAds, so both requests
                // agree only if the flag did not change in between.
                if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    builder.a(AdMobAdapter.class, interstitialExtras);
                    interstitialRequest = (c.d.b.b.a.u.a_2) builder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(builder);
                }
                // HomeInterstitialLoadCallback stores the loaded interstitial in interstitialAd.
                c.d.b.b.a.u.c_2.d(this,
                        prefs.preferences.getString("adx_interstitial", ""),
                        interstitialRequest, new HomeInterstitialLoadCallback(this)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            hideAds();

    }

    /**
     * Opens the screen recorded in target. "back" finishes this activity instead of starting
     * another; a target matching none of the constants does nothing.
     */
    public void openNextActivity() {
        // equalsIgnoreCase needs a non-null target. Matching ignores case, so for example "HDMI"
        // still opens HDMIActivity.
        if (target.equalsIgnoreCase(backTarget)) {
            finish();
        } else if (target.equalsIgnoreCase(autoModeTarget)) {
            // The other branches leave this screen on the back stack; only backTarget finishes it.
            startActivity(new Intent(this, AutoModeProcessActivity.class));
        } else if (target.equalsIgnoreCase(selectTvTarget)) {
            startActivity(new Intent(this, SelectTVActivity.class));
        } else if (target.equalsIgnoreCase(hdmiTarget)) {
            startActivity(new Intent(this, HDMIActivity.class));
        } else if (target.equalsIgnoreCase(guideTarget)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
    }

    /**
     * Play Store users without REMOVE_ADS see the interstitial first when one is loaded and the
     * app is at least started; its dismissal, or its failure to show, opens the next screen.
     * Otherwise the next screen opens at once, so a click always leads somewhere.
     */
    public final void showInterstitialOrOpenNext() {
        // Both flags default to false, so with nothing stored the Play Store check fails and every
        // click navigates directly.
        boolean isGooglePlayUser = c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        boolean isAdRemoved = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        // The interstitial is only shown while the app is at least started
        boolean activityIsInForeground =
                r.k.q.b_4.compareTo(Lifecycle.State.STARTED) >= 0;
        // All four must hold. For example, a Play Store user with REMOVE_ADS true goes straight to
        // openNextActivity even with an ad loaded.
        if (isGooglePlayUser && !isAdRemoved && interstitialAd != null && activityIsInForeground) {
            // The callback is handed over before c(this), so its openNextActivity calls are in
            // place by that call.
            interstitialAd.a(new HomeInterstitialCallback(this));
            interstitialAd.c(this);
            // Cleared once the interstitial branch runs; onCreate sets it back to true.
            AppConfig.canShowAppOpenAd = false;
        } else {
            // This is the same call the ad callbacks make, so where a click leads does not depend
            // on whether an ad ran.
            openNextActivity();
        }
    }

    @Override
    public void onBackPressed() {
        p.a();
        // The inherited onBackPressed is never called here, so leaving happens only through finish
        // in openNextActivity, after any ad.
        target = backTarget;
        showInterstitialOrOpenNext();
    }

    @Override
    public void onClick(View view) {
        // Each case writes target before calling showInterstitialOrOpenNext, because that call and
        // the later ad callbacks read it. Unknown ids do nothing.
        switch (view.getId()) {
            // Delegates, so the back button and system back follow the same ad rule.
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_auto_mode:
                target = autoModeTarget;
                showInterstitialOrOpenNext();
                break;
            case R.id.iv_select_tv:
                target = selectTvTarget;
                showInterstitialOrOpenNext();
                break;
            case R.id.iv_hdmi:
                target = hdmiTarget;
                showInterstitialOrOpenNext();
                break;
            case R.id.iv_guide:
                target = guideTarget;
                showInterstitialOrOpenNext();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isAdFree = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        // Runs on every resume, so ads are requested again each time the screen returns. EEA users
        // without recorded consent are asked for it instead of loading ads.
        if (!isAdFree && AdConsent.canShowAds(this)) {
            // For example, EEA_USER true with ADS_CONSENT_SET false asks for consent, while
            // EEA_USER false loads ads whatever ADS_CONSENT_SET holds.
            if (c.b.a.a.b_2.b().a("EEA_USER", false)
                    && !c.b.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                AdConsent.requestConsent(this, this);
            } else
                loadAds();
        } else {
            // Reached when REMOVE_ADS is true or canShowAds refuses, including on later resumes
            // after ads had loaded.
            hideAds();
        }
    }

    /**
     * The content view must contain R.id.ad_layout. It is looked up again on each call.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        // GONE rather than INVISIBLE, so the ad area also frees its layout space.
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // The theme must be set before setContentView so the layout inflates with it.
        if (themeHelper.isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_home);
        // prefs is read by loadAds, which onResume may call right after onCreate.
        prefs = new AdPrefs(this);
        // Runs before onResume, ahead of the canShowAds and requestConsent calls made there.
        AdConsent.init(this);
        AppConfig.canShowAppOpenAd = true;
        // All five buttons share this activity as listener; onClick tells them apart by view id.
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        autoModeButton = findViewById(R.id.iv_auto_mode);
        autoModeButton.setOnClickListener(this);
        selectTvButton = findViewById(R.id.iv_select_tv);
        selectTvButton.setOnClickListener(this);
        hdmiButton = findViewById(R.id.iv_hdmi);
        hdmiButton.setOnClickListener(this);
        guideButton = findViewById(R.id.iv_guide);
        guideButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroy ad
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        // nativeAd is destroyed on every pause, and the next onResume may run loadAds again.
        super.onPause();

        // Release the native ad
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }

}

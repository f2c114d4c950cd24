/*
 * Shows the activity_guide layout with one back button and, when stored flags allow, builds a
 * native ad loader and an interstitial request on every resume. onCreate applies the theme,
 * inflates the layout and creates the AdPrefs and AdConsent state that onResume and loadAds rely
 * on. onResume picks a consent request, loadAds or hideAds from the flags. nativeAd is released on
 * both onPause and onDestroy.
 */
package com.priroto.screen.mirroring.Activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.b.c.j;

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
import app.ads.GuideAdLoadCallback;
import app.ads.GuideNativeAdFailedListener;
import app.ads.GuideNativeAdLoadedListener;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdHelper;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

import java.util.Objects;

public class GuideActivity extends j implements View.OnClickListener {
    /**
     * Nothing in this class assigns it, so it is null unless set from outside; onPause and
     * onDestroy destroy it only when non-null.
     */
    public NativeAd nativeAd;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    public ImageView backButton;
    public RelativeLayout adLayout;
    public AdPrefs prefs;
    public ThemeHelper themeHelper;
    public f adRequest;

    /**
     * Does the ad work only when GOOGLE_PLAY_STORE_USERS_ONLY returns true (default false), hiding
     * ad_layout otherwise. Called from every onResume that passes the consent checks, so the
     * requests are built again each time, and it depends on prefs created in onCreate.
     */
    public final void loadAds() {
        boolean isGooglePlayUser = c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        if (isGooglePlayUser) {

            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");

            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();

            // A null factory throws NullPointerException here, before the loader exists.
            Objects.requireNonNull(clientFactory);

            ho loaderBuilder = (ho) new ln(clientFactory, this, adUnitId,
                    adapterCreator).d(this, false);

            GuideNativeAdLoadedListener nativeAdLoadedListener = new GuideNativeAdLoadedListener(this);
            // Each configuration call has its own RemoteException handler that only logs, so the
            // following steps and the load still run after a failure.
            try {
                loaderBuilder.j3(new a50(nativeAdLoadedListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            GuideNativeAdFailedListener nativeAdFailedListener = new GuideNativeAdFailedListener(this);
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
            try {
                // On RemoteException a loader around a new holder takes its place, so adLoader is
                // never left unassigned when the request is made.
                adLoader = new e_2(this, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                oq fallbackHolder = new oq();
                adLoader = new e_2(this, new nq(fallbackHolder), rm.a);
            }

            // With SHOW_NON_PERSONALIZE_ADS true, the npa=1 extra is attached for AdMobAdapter,
            // which treats it as a request for non-personalized ads; with false, a request without
            // extras is built.
            Bundle npaExtras = AdHelper.bundleOf("npa", "1");
            boolean nonPersonalizedAds = c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false);
            if (nonPersonalizedAds) {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                builder.a(AdMobAdapter.class, npaExtras);
                adRequest = (c.d.b.b.a.u.a_2) builder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(builder);
            }

            adLoader.a(adRequest);

            // Catches every exception in this block and prints it, so a failure with the
            // interstitial cannot escape onResume.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    builder.a(AdMobAdapter.class, bundle);
                    interstitialRequest = (c.d.b.b.a.u.a_2) builder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(builder);
                }
                c.d.b.b.a.u.c_2.d(this,
                        prefs.preferences.getString("adx_interstitial", ""),
                        interstitialRequest, new GuideAdLoadCallback(this)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }  else
            hideAds();

    }

    /**
     * Example: REMOVE_ADS false and canShowAds true, with EEA_USER true and ADS_CONSENT_SET false,
     * calls requestConsent and skips loadAds; once ADS_CONSENT_SET is true, a later resume calls
     * loadAds.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isAdFree = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        if (!isAdFree  && AdConsent.canShowAds(this) ) {
            if (c.b.a.a.b_2.b().a("EEA_USER", false)
                    && !c.b.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                AdConsent.requestConsent(this, this);
            } else
                loadAds();
        } else {
            hideAds();
        }
    }

    /**
     * Fetches ad_layout on each call; a layout without that id would make findViewById return null
     * and this line throw.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * setTheme comes before setContentView so the inflated views get the chosen theme; prefs and
     * AdConsent are prepared here because onResume, which follows, uses both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        if (themeHelper.isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_guide);
        prefs = new AdPrefs(this);
        AdConsent.init(this);
        AppConfig.canShowAppOpenAd = true;

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    /**
     * Only iv_back is handled, by calling onBackPressed, which this class does not override; other
     * ids fall through the switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

        }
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

    /**
     * Destroys the native ad on each pause, not only when the activity ends.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Release the native ad
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }

}

/*
 * Shows a screen with back, images and videos buttons, builds ad requests on each resume, and
 * routes taps through an optional interstitial before navigating. onCreate applies the theme,
 * inflates activity_files and creates the AdPrefs that loadAds reads ad unit ids from. onResume
 * then picks a consent request, loadAds or hideAds from stored flags. A tap records its
 * destination in target, and navigateToTarget later reads target to finish or to start
 * ImagesActivity or VideosActivity, so target must be set before any path that may navigate.
 * nativeAd is released on both onPause and onDestroy.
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
import app.ads.FilesInterstitialCallback;
import app.ads.FilesNativeAdFailedListener;
import app.ads.FilesNativeAdLoadedListener;
import app.ads.FilesInterstitialLoadCallback;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdHelper;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

import java.util.Objects;

public class FilesActivity extends j implements View.OnClickListener {
    /**
     * No method in this class writes it, so it stays null unless assigned from outside; onPause
     * and onDestroy destroy it only when it is non-null.
     */
    public NativeAd nativeAd;

    public ImageView backButton, imagesButton, videosButton;

    public f adRequest;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    public AdPrefs prefs;
    /**
     * Only checked for null here; while it is null, every tap falls straight through to
     * navigateToTarget.
     */
    public c.d.b.b.a.u.c_2 interstitialAd;
    /**
     * Pending destination read by navigateToTarget, compared case-insensitively with the three
     * fixed strings below; it starts as "back", so navigating before any tap finishes the
     * activity.
     */
    public String target = "back";
    public String backTarget = "back";
    public String imagesTarget = "images";
    public String videosTarget = "videos";

    public RelativeLayout adLayout;
    public ThemeHelper themeHelper;

    /**
     * Builds the native loader and the interstitial request only when GOOGLE_PLAY_STORE_USERS_ONLY
     * returns true (default false); otherwise the trailing else hides ad_layout instead. It runs
     * on each onResume that passes the consent checks, so requests are rebuilt every time the
     * screen returns, and prefs must already exist from onCreate.
     */
    public final void loadAds() {
        boolean isGooglePlayUser = c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        if (isGooglePlayUser) {

            // An unset key yields an empty string rather than null.
            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");

            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();

            // Throws NullPointerException before any loader is built if the factory is null.
            Objects.requireNonNull(clientFactory);

            ho loaderBuilder = (ho) new ln(clientFactory, this, adUnitId,
                    adapterCreator).d(this, false);

            FilesNativeAdLoadedListener nativeAdLoadedListener = new FilesNativeAdLoadedListener(this);
            // Each configuration step catches its own RemoteException and only logs it, so one
            // failed step still lets the remaining steps and the load run.
            try {
                loaderBuilder.j3(new a50(nativeAdLoadedListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            FilesNativeAdFailedListener nativeAdFailedListener = new FilesNativeAdFailedListener(this);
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

            // If build throws RemoteException, a loader around a fresh holder is used instead, so
            // adLoader is always assigned before it is used below.
            e_2 adLoader;
            try {
                adLoader = new e_2(this, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);

                oq fallbackHolder = new oq();
                adLoader = new e_2(this, new nq(fallbackHolder), rm.a);
            }

            // The npa=1 extra is what AdMobAdapter reads as a request for non-personalized ads; it
            // is attached only when SHOW_NON_PERSONALIZE_ADS is true, otherwise a plain request is
            // built.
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

            // Any exception in this block is caught and printed, so a failure with the
            // interstitial does not propagate out of onResume.
            try {
                Bundle interstitialExtras = new Bundle();
                interstitialExtras.putString("npa", "1");
                if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    builder.a(AdMobAdapter.class, interstitialExtras);
                    interstitialRequest = (c.d.b.b.a.u.a_2) builder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(builder);
                }
                c.d.b.b.a.u.c_2.d(this,
                        prefs.preferences.getString("adx_interstitial", ""),
                        interstitialRequest, new FilesInterstitialLoadCallback(this)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            hideAds();

    }

    /**
     * "back" finishes this activity, "images" or "videos" starts the matching activity while this
     * one stays on the back stack, and any other value does nothing. Example: after a tap on
     * iv_videos, target is "videos", so VideosActivity starts.
     */
    public void navigateToTarget() {
        if (target.equalsIgnoreCase(backTarget)) {
            finish();
        } else if (target.equalsIgnoreCase(imagesTarget)) {
            startActivity(new Intent(this, ImagesActivity.class));
        } else if (target.equalsIgnoreCase(videosTarget)) {
            startActivity(new Intent(this, VideosActivity.class));
        }
    }


    /**
     * Only when interstitialAd is non-null and the lifecycle is at least STARTED does it pass a
     * new FilesInterstitialCallback to interstitialAd.a, this activity to interstitialAd.c, and
     * clear AppConfig.canShowAppOpenAd; that branch does not call navigateToTarget, so target
     * stays pending. Otherwise it navigates at once.
     */
    public final void showInterstitialOrNavigate() {
        // The interstitial is only shown while the app is at least started
        boolean activityIsInForeground =
                r.k.q.b_4.compareTo(Lifecycle.State.STARTED) >= 0;
        if (interstitialAd != null && activityIsInForeground) {
            if (interstitialAd != null) {
                interstitialAd.a(new FilesInterstitialCallback(this));
            }
            interstitialAd.c(this);
            // onCreate of each activity shown here sets this flag back to true.
            AppConfig.canShowAppOpenAd = false;
        } else {
            navigateToTarget();
        }
    }


    /**
     * Sets target to back first so that either path can end in finish; the interstitial route is
     * taken only when GOOGLE_PLAY_STORE_USERS_ONLY is true and REMOVE_ADS is false.
     * super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        p.a();
        target = backTarget;
        boolean isGooglePlayUser = c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        boolean isAdRemoved = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        if (isGooglePlayUser && !isAdRemoved) {
            showInterstitialOrNavigate();
        } else {
            navigateToTarget();
        }
    }

    /**
     * For images and videos, target is set before branching: with REMOVE_ADS true the activity
     * starts directly, otherwise showInterstitialOrNavigate decides, without the
     * GOOGLE_PLAY_STORE_USERS_ONLY check that onBackPressed makes. Other view ids are ignored.
     */
    @Override
    public void onClick(View view) {

        boolean isAdFree = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_images:
                target = imagesTarget;
                if (isAdFree) {
                    startActivity(new Intent(this, ImagesActivity.class));
                } else {
                    showInterstitialOrNavigate();
                }
                break;
            case R.id.iv_videos:
                target = videosTarget;
                if (isAdFree) {
                    startActivity(new Intent(this, VideosActivity.class));
                } else {
                    showInterstitialOrNavigate();
                }
                break;
        }
    }

    /**
     * Ads are considered only when REMOVE_ADS is false and AdConsent.canShowAds returns true.
     * Example: REMOVE_ADS false, canShowAds true, EEA_USER true, ADS_CONSENT_SET false leads to
     * requestConsent and no loadAds on this resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isAdFree = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        if (!isAdFree && AdConsent.canShowAds(this)) {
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
     * Looks the view up on every call; if activity_files had no ad_layout, findViewById would
     * return null and this would throw.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * The theme is set before setContentView so the inflated views use it; prefs and AdConsent are
     * set up here because onResume, which runs after onCreate, calls AdConsent.canShowAds and may
     * call loadAds, which reads prefs.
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
        setContentView(R.layout.activity_files);
        prefs = new AdPrefs(this);
        AdConsent.init(this);
        AppConfig.canShowAppOpenAd = true;
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        imagesButton = findViewById(R.id.iv_images);
        imagesButton.setOnClickListener(this);
        videosButton = findViewById(R.id.iv_videos);
        videosButton.setOnClickListener(this);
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
     * The native ad is destroyed on every pause, not only when the activity ends.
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

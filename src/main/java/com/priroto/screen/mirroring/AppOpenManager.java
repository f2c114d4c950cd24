/*
 * Keeps one app-open ad prefetched for onStart to use. The constructor registers for activity
 * callbacks, which keep prefs and currentActivity current, and passes itself to r.k.q.a, while
 * AppOpenManager_LifecycleAdapter forwards ON_START to onStart. onStart either hands the held ad
 * currentActivity and loads a replacement, drops the ad when AppConfig.canShowAppOpenAd is false,
 * or just loads. loadAd records the ad and its arrival time through loadCallback, and
 * isAdAvailable treats an ad older than four hours as gone.
 */
package com.priroto.screen.mirroring;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import b.p.r;

import c.b.a.a.b_2;
import c.d.b.b.a.f;
import c.d.b.b.a.o;
import c.d.b.b.a.v.a_2;
import c.d.b.b.j.a.ah;
import c.d.b.b.j.a.an;
import c.d.b.b.j.a.bq;
import c.d.b.b.j.a.in;
import c.d.b.b.j.a.lo;
import c.d.b.b.j.a.on;
import c.d.b.b.j.a.qn;
import c.d.b.b.j.a.rm;
import c.d.b.b.j.a.sm;
import c.d.b.b.j.a.x10;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;

import java.util.Date;
import java.util.Objects;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by all instances; onStart clears it, but this class never sets it to
     * true.
     */
    public static boolean isShowingAd = false;

    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public FireBaseInitializeApp application;
    public AdPrefs prefs;
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds from Date at the moment the ad arrived; 0 until the first load.
     */
    public long loadTime = 0;

    /**
     * Constructor.
     *
     * @param application is FireBaseInitializeApp
     */


    public AppOpenManager(FireBaseInitializeApp application) {
        this.application = application;
        // Registering here lets currentActivity and prefs be filled in before onStart
        // reads them.
        this.application.registerActivityLifecycleCallbacks(this);
        r.k.q.a(this);
    }

    /**
     * Request an ad.
     */


    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A second loadAd call before the first result arrives starts another request and replaces
        // this callback; a failed load leaves appOpenAd unchanged, so the next onStart tries
        // again.
        loadCallback =
                new a_2.a_3() {
                    @Override
                    public void onAdLoaded(Object appOpenAd) {
                        AppOpenManager.this.appOpenAd = (a_2) appOpenAd;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        // Same npa choice as the activity: the extra goes through AdMobAdapter only when
        // SHOW_NON_PERSONALIZE_ADS passes.
        Bundle extras = new Bundle();
        extras.putString("npa", "1");

        f request;

        if (b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
            f.a_2 builder = new f.a_2();
            builder.a(AdMobAdapter.class, extras);
            request =  builder.b();
        } else {
            f.a_2 builder = new f.a_2();
            request = new f(builder);
        }

        // prefs is set only in onActivityCreated, so this needs an activity to have been
        // created first. A missing preference gives an empty id.
        String adUnitId = prefs.preferences.getString("adx_appopen", "");
        o.i(application, "Context cannot be null.");
        o.i(adUnitId, "adUnitId cannot be null.");
        o.i(request, "AdRequest cannot be null.");
        bq requestParcel = request.a();
        x10 adapterCreator = new x10();
        rm requestFactory = rm.a;
        try {
            sm adSize = sm.K();
            on clientApi = qn.a.c;
            Objects.requireNonNull(clientApi);
            lo adManager = (lo) new in(clientApi, application, adSize, adUnitId, adapterCreator).d(application, false);
            an orientation = new an(1);
            // If the created manager is null, nothing is requested and loadCallback never fires;
            // otherwise orientation, callback and request are sent in that order.
            if (adManager != null) {
                adManager.t2(orientation);
                adManager.y0(new ah(loadCallback, adUnitId));
                adManager.W(requestFactory.a(application, requestParcel));
            }
        } catch (RemoteException e) {
            // A RemoteException from any of these calls is logged and the load is dropped.
            c.d.b.b.c.a_2.T4("#007 Could not call remote method.", e);
        }
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Four hours is 1000 × 60 × 60 × 4 = 14,400,000 ms, well inside int range; an ad loaded at
        // time T stops counting as available at T + 14,400,000.
        return appOpenAd != null
                && (new Date()).getTime() - this.loadTime < (1000 * 60 * 60 * 4);

        // 1000 * 60 * 60 * hours, 1000 milasecond * 60 = 1 minute * 60 = 1 hrs
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("AppOpenManager", "onStart");
        if (!b_2.b().a("REMOVE_ADS", false)
                && b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            if (isShowingAd || !isAdAvailable()) {
                loadAd();
            } else {
                // currentActivity is the last activity started or resumed. It becomes null after
                // any activity is destroyed. A shown ad is used up, so a fresh one is loaded.
                if (AppConfig.canShowAppOpenAd) {
                    appOpenAd.a(currentActivity);
                    appOpenAd = null;
                    loadAd();
                } else {
                    // onBackPressed cleared canShowAppOpenAd, so the held ad is thrown away and
                    // isShowingAd reset instead of the ad being used.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }
            }
        } else {
            loadAd();
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Rebuilt for each created activity, so the most recently created one backs the ad unit
        // lookup.
        prefs = new AdPrefs(activity);
    }


    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }
}

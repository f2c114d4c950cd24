/*
 * Runs a timed, simulated process screen and the ads around it. onCreate starts a background
 * thread (ProgressRunnable) that raises the shared progress field by 5 each second until it
 * reaches 100, and after each step it posts a ProgressUiUpdater to the main-thread handler. That
 * updater animates the bar through ProgressAnimation, marks the four checkboxes at fixed values
 * and reveals the done button at 100. onResume either requests ad consent, loads the native and
 * interstitial ads, or hides the ad area, while back presses hand a held interstitial to the ad or
 * else finish, and the done button opens a confirmation dialog.
 */
package com.priroto.screen.mirroring.Activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.AutoModeAdErrorListener;
import app.ads.AutoModeFullScreenCallback;
import app.ads.AutoModeNativeAdListener;
import app.ads.DismissClickListener;
import app.ads.InterstitialLoadListener;
import app.ads.WifiDisplayClickListener;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.ThemeHelper;
import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Views.AppTextView;

import java.util.Objects;

public class AutoModeProcessActivity extends j implements View.OnClickListener {

    public Dialog confirmDialog;
    public ImageView backButton;
    public ImageView doneButton;
    /**
     * Created during construction on the main thread, so it binds to the main looper and each
     * ProgressUiUpdater posted to it touches views on that thread.
     */
    public Handler handler = new Handler();
    public AppTextView processText;
    /**
     * Written by the ProgressRunnable thread and read by ProgressUiUpdater; it goes up from 0 in
     * steps of 5, so it only takes multiples of 5 up to 100.
     */
    public int progress = 0;
    /**
     * finishIfDefault finishes only while this matches defaultAction ignoring case; onBackPressed
     * resets it to defaultAction before deciding.
     */
    public String currentAction = "back";
    public String defaultAction = "back";
    public ProgressBar progressBar;
    public CheckBox checkBox1, checkBox2, checkBox3, checkBox4;
    // native ad
    public f adRequest;
    public RelativeLayout adLayout;
    public NativeAd nativeAd;
    public ThemeHelper themeHelper;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    /**
     * No line of this class assigns it; while it is null, back presses fall through to
     * finishIfDefault.
     */
    public c.d.b.b.a.u.c_2 interstitialAd;
    public AdPrefs prefs;

    /**
     * Does all the ad loading for the screen, and only when the GOOGLE_PLAY_STORE_USERS_ONLY check
     * passes. It wires the native-ad listener, video options and error listener onto builder,
     * sends the native request, then requests an interstitial with InterstitialLoadListener;
     * otherwise it hides the ad area. Ad unit ids come from prefs, so onCreate must have set prefs
     * first, and a missing key yields an empty id.
     */
    public final void loadNativeAd() {
        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");
            on clientApi = qn.a.c;
            x10 adapterCreator = new x10();
            Objects.requireNonNull(clientApi);
            ho builder = (ho) new ln(clientApi, this, adUnitId, adapterCreator).d(this, false);
            // OnNativeAdLoadedListener implementation.
            AutoModeNativeAdListener nativeAdListener = new AutoModeNativeAdListener(AutoModeProcessActivity.this);
            // Each setup call sits in its own try, so a RemoteException on one is logged and the
            // remaining setup still runs.
            try {
                builder.j3(new a50(nativeAdListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            t.a_2 videoOptionsBuilder = new t.a_2();
            videoOptionsBuilder.a = true;
            t videoOptions = new t(videoOptionsBuilder);
            try {
                builder.v3(new wt(4, false, -1, false, 1, new ar(videoOptions), false, 0));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e);
            }

            AutoModeAdErrorListener adListener = new AutoModeAdErrorListener(AutoModeProcessActivity.this);
            try {
                builder.m1(new km(adListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
            }
            e_2 adLoader;
            // If building the loader fails, a loader around an empty oq is used instead, so the
            // adLoader.a call below still has an object to run on.
            try {
                adLoader = new e_2(this, builder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                oq emptyLoader = new oq();
                adLoader = new e_2(this, new nq(emptyLoader), rm.a);
            }
            // The npa=1 extra, passed through AdMobAdapter, is how AdMob is asked for
            // non-personalized ads; it is attached only when SHOW_NON_PERSONALIZE_ADS passes, and
            // otherwise a plain request is built.
            Bundle adExtras = new Bundle();
            adExtras.putString("npa", "1");
            if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                requestBuilder.a(AdMobAdapter.class, adExtras);
                adRequest = (c.d.b.b.a.u.a_2) requestBuilder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 requestBuilder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(requestBuilder);
            }
            adLoader.a(adRequest);
            // The interstitial request repeats the same npa choice; any exception here is printed
            // and swallowed, so the native request already sent is unaffected.
            try {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                c.d.b.b.a.u.a_2.a_3 interstitialRequestBuilder;
                if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    interstitialRequestBuilder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequestBuilder.a(AdMobAdapter.class, extras);
                    interstitialRequest = (c.d.b.b.a.u.a_2) interstitialRequestBuilder.b();
                } else {
                    interstitialRequestBuilder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(interstitialRequestBuilder);
                }
                c.d.b.b.a.u.c_2.d(this, prefs.preferences.getString("adx_interstitial", ""), interstitialRequest, new InterstitialLoadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAdLayout();
        }
    }

    /**
     * Resetting currentAction first means the finishIfDefault calls here always find a match and
     * finish. With ads allowed, an interstitial held and the r.k.q state at least STARTED, the
     * activity is instead passed to interstitialAd.c after AutoModeFullScreenCallback is attached.
     * canShowAppOpenAd is then cleared, so AppOpenManager.onStart drops its held ad rather than
     * using it.
     */
    @Override
    public void onBackPressed() {
        p.a();
        currentAction = defaultAction;
        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false) && !c.b.a.a.b_2.b().a("REMOVE_ADS", false)) {
            if (interstitialAd != null && r.k.q.b_4.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (interstitialAd != null) {
                    interstitialAd.a(new AutoModeFullScreenCallback(this));
                }
                interstitialAd.c(this);
                AppConfig.canShowAppOpenAd = false;
            } else {
                finishIfDefault();
            }
        } else {
            finishIfDefault();
        }
    }

    /**
     * Views other than iv_back and iv_done are ignored. Each iv_done click builds a new dialog and
     * overwrites confirmDialog, and the OK and cancel listeners receive this activity rather than
     * the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_done:
                confirmDialog = new Dialog(AutoModeProcessActivity.this, R.style.TransparentBackground);
                confirmDialog.setContentView(R.layout.confirm_dialog);
                Button cancelButton, okButton;
                okButton = confirmDialog.findViewById(R.id.btn_ok);
                okButton.setTypeface(Typeface.createFromAsset(getAssets(), "AE01014D.TTF"));
                cancelButton = confirmDialog.findViewById(R.id.btn_cancel);
                cancelButton.setTypeface(Typeface.createFromAsset(getAssets(), "AE01014D.TTF"));
                okButton.setOnClickListener(new WifiDisplayClickListener(AutoModeProcessActivity.this));
                cancelButton.setOnClickListener(new DismissClickListener(AutoModeProcessActivity.this));
                confirmDialog.show();
                break;
        }
    }

    /**
     * Runs on every resume, so ads are requested again each time the screen returns. With
     * REMOVE_ADS off and AdConsent allowing ads, an EEA user without ADS_CONSENT_SET goes to the
     * consent request instead of loading; any other case hides the ad area.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!c.b.a.a.b_2.b().a("REMOVE_ADS", false) && AdConsent.canShowAds(this)) {
            if (c.b.a.a.b_2.b().a("EEA_USER", false) && !c.b.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                AdConsent.requestConsent(this, this);
            } else {
                loadNativeAd();
            }
        } else {
            hideAdLayout();
        }
    }

    /**
     * Looks the layout up on each call, so setContentView must have run first, since findViewById
     * returns null for a view that is not in the content.
     */
    public final void hideAdLayout() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
    }

    /**
     * Compares ignoring case; when the strings differ the activity stays open and nothing else
     * happens.
     */
    public void finishIfDefault() {
        if (currentAction.equalsIgnoreCase(defaultAction)) {
            finish();
        }
    }

    // thread to change progress of progress bar
    public class ProgressRunnable implements Runnable {
        public final AutoModeProcessActivity activity;
        public final ProgressAnimation animation;

        public ProgressRunnable(AutoModeProcessActivity activity, ProgressAnimation animation) {
            this.activity = activity;
            this.animation = animation;
        }

        @Override
        public void run() {
            // Runs off the main thread. Each pass adds 5 before sleeping one second, then posts a
            // UI update, so 20 passes take about 20 seconds and the loop ends once progress
            // reaches 100. An interrupt only cuts that sleep short and is printed, and the loop
            // goes on.
            while (activity.progress < 100) {
                activity.progress += 5;
                // Update the progress bar and display the
                // current value in the text view
                try {
                    //Normally we would be doing some work that takes some time so simulate it by sleep
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The updater reads activity.progress when it runs on the main thread, not the
                // value at posting time.
                activity.handler.post(new ProgressUiUpdater(this));
            }
        }
    }

    //Used to animate the progress update to the main thread
    public class ProgressUiUpdater implements Runnable {
        public final ProgressRunnable runnable;

        public ProgressUiUpdater(ProgressRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Clamps the target into 0 to the bar's max, so a value of 105 against a max of 100
            // becomes 100; the animation then starts from the bar's current progress.
            runnable.animation.targetProgress = runnable.activity.progress < 0 ? 0 : runnable.activity.progress;
            if (runnable.animation.targetProgress > runnable.animation.progressBar.getMax()) {
                runnable.animation.targetProgress = runnable.animation.progressBar.getMax();
            }
            runnable.animation.startProgress = runnable.animation.progressBar.getProgress();
            // Duration scales with distance: going from 20 to 25 at 10 ms per unit takes 5 × 10 =
            // 50 ms.
            runnable.animation.setDuration(Math.abs(runnable.animation.targetProgress - runnable.animation.startProgress) * runnable.animation.durationPerStep);
            runnable.animation.progressBar.startAnimation(runnable.animation);
            // Each checkbox changes only when progress equals its value exactly; the fourth is
            // marked at 95, so at 100 only the done button and the text change.
            if (runnable.activity.progress == 25) {
                runnable.activity.checkBox1.setButtonDrawable(R.drawable.check);
            }
            if (runnable.activity.progress == 50) {
                runnable.activity.checkBox2.setButtonDrawable(R.drawable.check);
            }
            if (runnable.activity.progress == 75) {
                runnable.activity.checkBox3.setButtonDrawable(R.drawable.check);
            }
            if (runnable.activity.progress == 95) {
                runnable.activity.checkBox4.setButtonDrawable(R.drawable.check);
            }
            if (runnable.activity.progress == 100) {
                runnable.activity.doneButton.setVisibility(View.VISIBLE);
                runnable.activity.processText.setText("Process Complete.");
            }
            Log.e("showprog", runnable.activity.progress + "");
        }
    }

    /**
     * Linear tween between startProgress and targetProgress, applied to the bar on each frame;
     * ProgressUiUpdater sets both ends just before each start.
     */
    public class ProgressAnimation extends Animation {
        public ProgressBar progressBar;
        public int startProgress;
        public int targetProgress;
        // number of milliseconds to spend per unit of progress
        public long durationPerStep;

        public ProgressAnimation(ProgressBar progressBar, long duration) {
            this.progressBar = progressBar;
            // Integer division: 1000 ms over a max of 100 gives 10 ms per unit, a max above the
            // duration gives 0 so every animation has zero length, and a max of 0 throws
            // ArithmeticException.
            this.durationPerStep = duration / this.progressBar.getMax();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // For start 20, target 25 and interpolatedTime 0.4, this gives 5 × 0.4 + 20 = 22; the
            // int cast truncates toward zero.
            int progress = (int) ((targetProgress - startProgress) * interpolatedTime + startProgress);
            progressBar.setProgress(progress);
        }
    }

    // on create set up action
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // The theme has to be set before setContentView so the inflated views pick it up.
        setTheme(themeHelper.isDarkTheme() ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_auto_mode_process);
        // prefs must exist before onResume calls loadNativeAd, which reads the ad unit ids from
        // it.
        prefs = new AdPrefs(this);
        AdConsent.init(this);
        // Turns app-open ads back on after onBackPressed has turned them off.
        AppConfig.canShowAppOpenAd = true;
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        doneButton = findViewById(R.id.iv_done);
        doneButton.setOnClickListener(this);
        processText = findViewById(R.id.atv_process);

        checkBox1 = findViewById(R.id.checkBox1);
        checkBox2 = findViewById(R.id.checkBox2);
        checkBox3 = findViewById(R.id.checkBox3);
        checkBox4 = findViewById(R.id.checkBox4);

        progressBar = findViewById(R.id.progressBar1);
        // Reset before the thread starts, because both the thread's loop condition and the updater
        // read it.
        progress = 0;
        ProgressAnimation progressAnimation = new ProgressAnimation(progressBar, 1000L);
        // Started last, after every view that the updater touches has been found.
        Thread progressThread = new Thread(new ProgressRunnable(AutoModeProcessActivity.this, progressAnimation));
        progressThread.start();
    }

    // on destroy destroy the native ad
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no native ad was ever stored in the field.
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    // on pause destroy the native ad
    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }


}

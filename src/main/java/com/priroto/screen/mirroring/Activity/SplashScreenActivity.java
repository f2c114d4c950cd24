/*
 * Decides how the app starts. Without network, it shows a non-cancelable dialog and nothing else
 * is scheduled. With network, it sets up billing, restores REMOVE_ADS from an owned "ad.free"
 * purchase, posts ConsentCheckRunnable for 5 seconds later, and downloads the ad unit ids into
 * AdPrefs on a background thread. loadAndShowAd either loads an interstitial, with
 * SplashDelayRunnable posted 15 seconds ahead, or calls scheduleNavigation. openMainActivity ends
 * the splash by starting StartActivity and finishing.
 */
package com.priroto.screen.mirroring.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import b.b.c.j;

import c.a.a.a.d_2;
import c.a.a.a.g;
import c.a.a.a.h;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import app.ads.ExitDialogClickListener;
import app.ads.CloseDialogClickListener;
import app.ads.ConsentCheckRunnable;
import app.ads.ProductPurchaseListener;
import app.ads.SplashAdLoadCallback;
import app.ads.SplashBillingListener;
import app.ads.SplashDelayRunnable;

import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.priroto.screen.mirroring.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends j implements h {

    public static final int DEFAULT_FLAG = 0;

    public c.a.a.a.c_2 billingClient;
    public String logTag = "SplashScreenActivity :";
    public AdPrefs prefs;
    public c.d.b.b.a.u.c_2 interstitialAd;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    /**
     * Used by scheduleNavigation: 3 seconds gives a 3000 ms delay.
     */
    public int splashDelaySeconds = 3;
    /**
     * Set to true when loadAndShowAd starts the interstitial load, and back to false in
     * openMainActivity.
     */
    public boolean isNavigating = false;
    public boolean isAdDisplayed = false;
    public TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        prefs = new AdPrefs(SplashScreenActivity.this);

        AdConsent.init(SplashScreenActivity.this);

        versionText = findViewById(R.id.tvVersion);
        versionText.setText("1.11.3.11.1.1");

        // On this branch no navigation is posted, so the app waits until one of the dialog
        // listeners acts.
        if (!AdConsent.isNetworkAvailable(this)) {

            final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_nointernet);
            dialog.setCancelable(false);
            Button yesButton = dialog.findViewById(R.id.dialog_conform_btn_yes);
            Button noButton = dialog.findViewById(R.id.dialog_conform_btn_no);
            yesButton.setOnClickListener(new ExitDialogClickListener(this, dialog));
            noButton.setOnClickListener(new CloseDialogClickListener(this, dialog));
            dialog.show();

        } else {

            d_2 billingClientImpl = new d_2(null, this, this);
            billingClient = billingClientImpl;
            billingClientImpl.e(new SplashBillingListener(SplashScreenActivity.this));

            c.a.a.a.c_2 billingClient = this.billingClient;
            Purchase.a_2 purchasesResult = billingClient.c("inapp");
            List<Purchase> list = purchasesResult != null ? purchasesResult.a : null;
            if (list != null && !list.isEmpty()) {
                for (Purchase purchase : list) {
                    if (purchase.c().equals("ad.free")) {
                        c.b.a.a.b_2.b().d("REMOVE_ADS", true);
                    }
                }
            }

            // Posted on the main looper, so the consent check runs on the UI thread 5000 ms after
            // creation.
            new Handler(Looper.getMainLooper()).postDelayed(new ConsentCheckRunnable(this), 5000);

            // Download the ad unit ids in the background and store them on the UI thread
            new Thread(new Runnable() {
                public void run() {
                    String url = AppConfig.adIdsUrl;
                    List<String> downloaded = null;
                    try (InputStream is = new URL(url).openConnection().getInputStream()) {
                        List<String> lines = new ArrayList<>();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                        String line = null;

                        // Every line is collected, but only the first one is used below.
                        while ((line = reader.readLine()) != null) {
                            lines.add(line);
                        }

                        downloaded = lines;
                    } catch (Exception e2) {

                        e2.printStackTrace();
                    }
                    final List<String> items = downloaded;
                    SplashScreenActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (items != null && items.size() > 0) {
                                Log.d("debugis", items.get(0));
                                // The first line holds five ad unit ids separated by "::", in the
                                // order banner, interstitial, native, rewarded and app-open. For
                                // example, "A::B::C::D::E" stores A as adx_banner and E as
                                // adx_appopen. Extra fields are ignored, and with fewer than five,
                                // every stored id stays unchanged.
                                String[] parts = items.get(0).split("::");
                                if (parts.length >= 5) {
                                    prefs.editor.putString("adx_banner", parts[0]);
                                    prefs.editor.commit();
                                    prefs.editor.putString("adx_interstitial", parts[1]);
                                    prefs.editor.commit();
                                    prefs.editor.putString("adx_native", parts[2]);
                                    prefs.editor.commit();
                                    prefs.editor.putString("adx_rewarded", parts[3]);
                                    prefs.editor.commit();
                                    prefs.editor.putString("adx_appopen", parts[4]);
                                    prefs.editor.commit();
                                }
                            }
                        }
                    });
                }
            }).start();

        }

    }

    /**
     * Reads the interstitial id stored in prefs, which is empty if the download has not finished
     * yet. The 15-second SplashDelayRunnable is posted before the load starts, whatever the load's
     * outcome.
     */
    public static void loadAndShowAd(SplashScreenActivity launcher) {
        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {
            new Handler(Looper.getMainLooper()).postDelayed(new SplashDelayRunnable(launcher), 15000);
            Bundle npaExtras = new Bundle();
            npaExtras.putString("npa", "1");
            if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                builder.a(AdMobAdapter.class, npaExtras);
                launcher.interstitialRequest = (c.d.b.b.a.u.a_2) builder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                launcher.interstitialRequest = new c.d.b.b.a.u.a_2(builder);
            }
            launcher.isNavigating = true;
            c.d.b.b.a.u.c_2.d(launcher, launcher.prefs.preferences.getString("adx_interstitial", ""), launcher.interstitialRequest, new SplashAdLoadCallback(launcher));
        } else {
            launcher.scheduleNavigation();
        }
    }

    /**
     * Opens StartActivity after splashDelaySeconds.
     */
    public final void scheduleNavigation() {
        // Each call posts its own delayed runnable; after splashDelaySeconds seconds, it opens
        // StartActivity through openMainActivity.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                SplashScreenActivity.openMainActivity(SplashScreenActivity.this);
            }
        }, splashDelaySeconds * 1000);
    }

    public static void openMainActivity(SplashScreenActivity launcher) {
        launcher.isNavigating = false;
        launcher.startActivity(new Intent(launcher, StartActivity.class));
        // Finishing removes the splash from the back stack, so back from StartActivity does not
        // return to it.
        launcher.finish();
    }

    @Override
    public void onBackPressed() {
        p.a();


        // Back from the splash ends the whole app: the task moves to the background, the activity
        // finishes, and the process is killed and exited.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Same purchase handling as in the settings screen, except that owning "ad.free" schedules the
     * move to StartActivity, and code 1 is only logged. Code 7 sets REMOVE_ADS but posts no
     * navigation here.
     */
    @Override
    public void e(g billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.a;

        if (responseCode == 0 && purchases != null) {
            for (final Purchase purchase : purchases) {
                if (purchase.a() == 1) {

                    ProductPurchaseListener purchaseListener = new ProductPurchaseListener(this);

                    // When d() is false, the purchase is consumed and the result goes to
                    // ProductPurchaseListener. A null token throws IllegalArgumentException.
                    if (!purchase.d()) {

                        String purchaseToken = purchase.b();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        c.a.a.a.a_2 consumeParams = new c.a.a.a.a_2();
                        consumeParams.a = purchaseToken;
                        billingClient.a(consumeParams, purchaseListener);

                    } else if (purchase.c().equals("ad.free")) {
                        c.b.a.a.b_2.b().d("REMOVE_ADS", true);
                        scheduleNavigation();
                    }
                }
            }
        } else if (responseCode == 1) {
            Log.d(logTag, "User Canceled" + billingResult.a);
        } else if (responseCode == 7) {
            c.b.a.a.b_2.b().d("REMOVE_ADS", true);
        }
    }

}

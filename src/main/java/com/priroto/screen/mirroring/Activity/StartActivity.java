/*
 * Runs the launcher screen. It applies the saved light or dark theme, routes five image buttons
 * through one click handler, and decides on every resume whether to load a native ad or hide the
 * ad area. Ad state hinges on the "REMOVE_ADS" key, which inAppPurchase and the callback e can
 * write true, after which onResume sends control to hideAds. The start button first goes through
 * the storage permission request, which opens HomeActivity when nothing is denied and a settings
 * dialog otherwise. onActivityResult repeats that check for request code 101. onPause and
 * onDestroy release whatever nativeAd holds.
 */
package com.priroto.screen.mirroring.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import b.b.c.j;

import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.g;
import c.a.a.a.h;
import c.b.a.a.b_2;
import c.d.b.b.a.e_2;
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
import app.ads.StartDismissClickListener;
import app.ads.StartSkuDetailsListener;
import app.ads.StartBillingSetupListener;
import app.ads.StartNativeAdLoadedListener;
import app.ads.StartNativeAdFailedListener;
import app.ads.StartOpenSettingsClickListener;
import app.ads.StartCancelClickListener;
import app.ads.SettingRestoreClickListener;
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import com.priroto.screen.mirroring.Utils.BackgroundTask;
import com.priroto.screen.mirroring.Utils.BackgroundTaskRunnable;
import com.priroto.screen.mirroring.Utils.ThemeHelper;

import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.priroto.screen.mirroring.LocalNotifications.EveningNotifyService;
import com.priroto.screen.mirroring.LocalNotifications.MorningNotifyService;
import com.priroto.screen.mirroring.LocalNotifications.ReBootReceiver;
import com.priroto.screen.mirroring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements h, whose method e is overridden at the end of this class. inAppPurchase passes this
 * activity twice to the d_2 constructor.
 */
public class StartActivity extends j implements View.OnClickListener, h {
    public ImageView filesButton, startButton, removeAdsButton, rateButton, settingButton;
    public ThemeHelper themeHelper;
    /**
     * Null until onCreate reaches inAppPurchase. queryAdFreeSku and e use it afterwards, so both
     * need inAppPurchase to have run first.
     */
    public c_2 billingClient ;

    public AdPrefs prefs;
    public RelativeLayout adLayout;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try, so any exception is only printed. Views bound before the
        // failing step keep their listeners, and later steps never run.
        try {
            super.onCreate(savedInstanceState);
            themeHelper = new ThemeHelper(StartActivity.this);
            // The theme must be set before setContentView so that the inflated layout uses the
            // chosen style.
            if (themeHelper.isDarkTheme())
                setTheme(R.style.DarkTheme);
            else
                setTheme(R.style.AppTheme);
            setContentView(R.layout.activity_start);

            prefs = new AdPrefs(StartActivity.this);
            // A builder with nothing enabled yields a VM policy with no checks, replacing whatever
            // policy was in force.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

            AdConsent.init(StartActivity.this);
            // Sets the shared static flag, which VideoPlayerActivity also sets.
            AppConfig.appStarted = true;

            removeAdsButton = findViewById(R.id.iv_remove_ads);
            removeAdsButton.setOnClickListener(this);

            settingButton = findViewById(R.id.iv_setting);
            settingButton.setOnClickListener(this);

            startButton = findViewById(R.id.iv_start);
            startButton.setOnClickListener(this);

            filesButton = findViewById(R.id.iv_files);
            filesButton.setOnClickListener(this);

            rateButton = findViewById(R.id.iv_rate);
            rateButton.setOnClickListener(this);

            // Runs before the "REMOVE_ADS" lookup below and can write true under that same key. A
            // matching purchase found here can therefore already skip the notification setup.
            inAppPurchase();

            if (!b_2.b().a("REMOVE_ADS", false)){
                // The 3000 ms delay on the main looper enables notifications about three seconds
                // after onCreate rather than during it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enableNotifications();
                    }
                }, 3000);
            }

            // Runs the background task on a worker thread
            BackgroundTask backgroundTask = new BackgroundTask(this) {
            };
            // A new thread is started on every onCreate, so a recreated activity starts another
            // one.
            new Thread(new BackgroundTaskRunnable(backgroundTask)).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with onPause, which also destroys the ad. Each resume then loads a fresh one
        // through loadNativeAd.
        if (nativeAd != null) {
            Log.e("Destroy :", "Native Ad destroyed...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nativeAd != null) {
            Log.e("Pause :", "Native Ad paused...");
            nativeAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There are three outcomes. Ads are hidden when "REMOVE_ADS" is true or canShowAds is
        // false. Consent is requested when "EEA_USER" is true and "ADS_CONSENT_SET" is false.
        // Otherwise loadNativeAd runs. Example: EEA_USER true and ADS_CONSENT_SET false lead to
        // requestConsent, and no ad loads on that resume.
        if (!b_2.b().a("REMOVE_ADS", false)) {

            if (AdConsent.canShowAds(this)){
                if (b_2.b().a("EEA_USER", false) && !b_2.b().a("ADS_CONSENT_SET", false)) {
                    AdConsent.requestConsent(this, this);
                } else {
                    loadNativeAd();
                }
            } else {
                hideAds();
            }

            }else {
            hideAds();
        }
    }

    /**
     * Finds both views again on each call. adLayout is only ever assigned here. Hiding
     * iv_remove_ads as well removes the purchase dialog entry point once ads are off.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        removeAdsButton = findViewById(R.id.iv_remove_ads);
        removeAdsButton.setVisibility(View.GONE);
    }

    // Enables the boot receiver and starts the daily notification services
    private void enableNotifications(){
        // DONT_KILL_APP keeps the running process alive while ReBootReceiver is switched on. The
        // enabled state persists across restarts.
        ComponentName receiver = new ComponentName(this, ReBootReceiver.class);
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent runAlarm = new Intent(this, MorningNotifyService.class);
        // Both services are started on each qualifying onCreate. Repeated startService calls reach
        // an already running service rather than creating a second one.
        startService(runAlarm);

        Intent intent = new Intent(this, EveningNotifyService.class);
        startService(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For code 101, the loop sums what b.i.c.a_2.a returns for each listed permission. With
        // the single permission, a sum of 0 opens HomeActivity, and any other sum runs
        // requestStoragePermission again.
        if (requestCode == 101) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
            int permissionSum = 0;
            int showRationale = 0;
            for (String perm : permissions) {
                permissionSum += b.i.c.a_2.a(this, perm);
                showRationale = showRationale == 0 && !b.i.b.a_2.e(this, perm) ? 0 : 1;
            }
            // All permissions granted
            if (permissionSum == 0) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                requestStoragePermission();
            }
        }
    }
    /**
     * Builds a new d_2 on each call and hands e an empty state listener. It then reads c("inapp")
     * at once. If any purchase's c() equals "ad.free", true is written under "REMOVE_ADS". A null
     * result or a null or empty list leaves the key untouched.
     */
    public final void inAppPurchase() {
        billingClient = new d_2(null, this, this);
        c.a.a.a.e_2 _clientStateListener = new c.a.a.a.e_2() {
            @Override
            public void a(g billingResult) {
            }
            @Override
            public void b() {
            }
        };
        billingClient.e(_clientStateListener);
        String adFreeSkuId = "ad.free";
        Purchase.a_2 purchasesResult = billingClient.c("inapp");
        if (purchasesResult != null) {
            List<Purchase> purchasedResult = purchasesResult.a;
            if (purchasedResult != null && !purchasedResult.isEmpty()) {
                for (Purchase purchase : purchasedResult) {

                    // The whole list is walked, and several matches just write the same value
                    // again.
                    if (purchase.c().equals(adFreeSkuId)) {
                        b_2.b().d("REMOVE_ADS", true);
                    }
                }
            }
        }
    }
    /**
     * Static, so it takes the activity explicitly and reads its billingClient, which must already
     * exist. It sends a one-element list holding "ad.free", with type "inapp", to d in an i
     * object, together with a StartSkuDetailsListener bound to the activity.
     */
    public static void queryAdFreeSku(StartActivity activity) {
        ArrayList skuList = new ArrayList();
        String adFreeSkuId = "ad.free";
        skuList.add(adFreeSkuId);
        skuList = new ArrayList<>(skuList);
        c.a.a.a.i params = new c.a.a.a.i();
        params.a = "inapp";
        params.b = skuList;
        activity.billingClient.d(params, new StartSkuDetailsListener(activity));
    }
    public final void requestStoragePermission() {
        // Requests READ_EXTERNAL_STORAGE through Dexter. Any denied response shows the settings
        // dialog, and otherwise HomeActivity opens. A Dexter error only shows a short toast.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.getDeniedPermissionResponses() != null && report.getDeniedPermissionResponses().size() > 0) {
                            // Show permissions rationale

                            showSettingsDialog();
                        } else {
                            startActivity(new Intent(StartActivity.this, HomeActivity.class));

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        })
                .onSameThread()
                .check();
    }

    /**
     * Fills the AlertParams on the builder's a field directly rather than through setters. Both
     * button listeners are bound to this activity, and builder.a() creates the dialog that is
     * shown at once.
     */
    private void showSettingsDialog() {
        b.b.c.g.a_2 builder = new b.b.c.g.a_2(StartActivity.this);
        AlertController.AlertParams params = builder.a;
        params.mTitle = "Need Permissions";
        params.mMessage = "This app needs permission to use this feature. You can grant them in app settings.";
        params.mPositiveButtonText = "GOTO SETTINGS";
        params.mPositiveButtonListener = new StartOpenSettingsClickListener(this);
        params.mNegativeButtonText = "Cancel";
        params.mNegativeButtonListener = new StartCancelClickListener(this);
        builder.a().show();
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Only the five ids bound in onCreate are handled, and any other id does nothing.
        switch (view.getId()) {

            // Start does not open HomeActivity directly; it passes through the permission check
            // first.
            case R.id.iv_start:
                requestStoragePermission();
                break;

            case R.id.iv_files:
                // Open Files Activity
                intent = new Intent(StartActivity.this, FilesActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_rate:
                // Any exception from rateApp is printed and swallowed, so the screen keeps
                // running.
                try {
                    AdConsent.rateApp(this);
                } catch (Exception e) {e.printStackTrace();}
                break;

            case R.id.iv_remove_ads:

                // The dialog is built fresh on each tap, and both button listeners receive this
                // dialog instance along with the activity.
                final Dialog inAppDialog = new Dialog(this, R.style.TransparentBackground);
                inAppDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                inAppDialog.setContentView(R.layout.dialog_inapp);
                Button okButton = inAppDialog.findViewById(R.id.dialog_conform_btn_yes);
                Button cancelButton = inAppDialog.findViewById(R.id.dialog_conform_btn_no);
                okButton.setOnClickListener(new SettingRestoreClickListener(this, inAppDialog));
                cancelButton.setOnClickListener(new StartDismissClickListener(this, inAppDialog));
                inAppDialog.show();
                break;

            case R.id.iv_setting:
                // Open Setting Activity
                intent = new Intent(StartActivity.this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Assigned on every loadNativeAd call. Its a field is what adLoader.b receives.
     */
    public c.d.b.b.a.u.a_2 adRequest;
    public final void loadNativeAd() {

        // Ads load only when the "GOOGLE_PLAY_STORE_USERS_ONLY" lookup is true; otherwise the ad
        // area is hidden.
        if (b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)){

                // Falls back to an empty unit id when "adx_native" is absent.
                String adId = prefs.preferences.getString("adx_native", "");

                o.i(this, "context cannot be null");
                on clientApi = qn.a.c;
                x10 adapterCreator = new x10();
                // The loaded listener, options and failure listener are attached one by one. Each
                // RemoteException is logged and skipped, so one failing step does not stop the
                // rest.
                ho builder = (ho) new ln(clientApi, this, adId, adapterCreator).d(this, false);

                StartNativeAdLoadedListener loadedListener = new StartNativeAdLoadedListener(StartActivity.this);
                try {
                    builder.j3(new a50(loadedListener));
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

                StartNativeAdFailedListener adListener = new StartNativeAdFailedListener(StartActivity.this);
                try {
                    builder.m1(new km(adListener));
                } catch (RemoteException e) {
                    c.d.b.b.c.a_2.J4("Failed to set AdListener.", e);
                }

                e_2 adLoader;
                try {
                    // If building fails, a fallback loader is made from nq, so adLoader is never
                    // null when the request is sent.
                    adLoader = new e_2(this, builder.b(), rm.a);
                } catch (RemoteException e) {
                    c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                    adLoader = new e_2(this, new nq(new oq()), rm.a);
                }

                Bundle extras = new Bundle();
                // The "npa" = "1" extras reach the request only on the non-personalized branch;
                // the other branch builds the request without extras.
                extras.putString("npa", "1");

                if (b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 nonPersonalizedBuilder = new c.d.b.b.a.u.a_2.a_3();
                    nonPersonalizedBuilder.a(AdMobAdapter.class, extras);
                    adRequest = (c.d.b.b.a.u.a_2) nonPersonalizedBuilder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 personalizedBuilder = new c.d.b.b.a.u.a_2.a_3();
                    adRequest = new c.d.b.b.a.u.a_2(personalizedBuilder);
                }
                adLoader.b(adRequest.a);

        }else {
            hideAds();
        }

    }

    /**
     * When billingResult.a is 0 and the list is non-null, each purchase whose a() is 1 takes one
     * of two paths. If d() is false, its token goes to billingClient.a. If d() is true and c() is
     * "ad.free", "REMOVE_ADS" is set and ads are hidden. A code of 7 sets the key and hides ads
     * without reading the list, and any other code does nothing.
     */
    @Override
    public void e(g utilityBillingResult, List<Purchase> list) {

        // 0: billing response OK
        if (utilityBillingResult.a == 0
                && list != null) {
            for (Purchase purchase : list) {
                // 1: purchase state PURCHASED
                if(purchase.a() == 1){

                    // A new listener is made for each qualifying purchase, but only the d() false
                    // branch passes it on.
                    StartBillingSetupListener listener = new
                            StartBillingSetupListener(this);

                    if(!purchase.d()){
                        String purchaseToken = purchase.b();
                        // A null token throws out of the callback and skips any purchases left in
                        // the list.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException(
                                    "Purchase token must be set");
                        }
                        c.a.a.a.a_2 consumeParams = new c.a.a.a.a_2();
                        consumeParams.a = purchaseToken;
                        billingClient.a(consumeParams, listener);
                    }else{
                        String adFreeSkuId = "ad.free";
                        if (purchase.c().equals(adFreeSkuId)){
                            b_2.b().d("REMOVE_ADS", true);
                            hideAds();
                        }
                    }
                }

            }
        } else if (utilityBillingResult.a == 7) {
            // 7: item already owned
            b_2.b().d("REMOVE_ADS", true);
            hideAds();
        }
    }
}

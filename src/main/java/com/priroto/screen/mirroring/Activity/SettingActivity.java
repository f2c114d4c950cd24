/*
 * Runs the settings screen: click handlers for share, rate, more apps, privacy policy, licenses
 * and the pro card, with ads, billing and an update check around them. onCreate starts an update
 * query whose result goes to SettingUpdateInfoListener. It then builds the billing client with
 * this activity as purchase listener, and sets REMOVE_ADS in the shared preference singleton when
 * an owned "ad.free" purchase is found. On every resume, onResume chooses between hiding ads,
 * asking for consent, or loadAds, which reads ad unit ids from AdPrefs. Back presses may show the
 * loaded interstitial before leaving, and purchase results arriving in e can hide ads at any time.
 */
package com.priroto.screen.mirroring.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import b.b.c.g;
import b.b.c.j;
import b.p.r;

import c.a.a.a.h;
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
import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AdPrefs;
import com.priroto.screen.mirroring.Utils.AppConfig;
import app.ads.SettingDismissClickListener;
import app.ads.SettingInterstitialCallback;
import app.ads.SettingInterstitialLoadCallback;
import app.ads.SettingNativeAdFailListener;
import app.ads.SettingNativeAdListener;
import app.ads.SettingOpenClickListener;
import app.ads.SettingPurchaseListener;
import app.ads.SettingUpdateInfoListener;
import app.ads.SettingSkuDetailsListener;
import app.ads.RemoveAdsPurchaseListener;

import com.android.billingclient.api.Purchase;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.nativead.NativeAd;
import com.priroto.screen.mirroring.R;

import d.a.a.f;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Implements h so that this activity can be handed to the billing client constructor in onCreate,
 * both as context and as the receiver of purchase updates in e.
 */
public class SettingActivity extends j implements View.OnClickListener, h {

    public static final int DEFAULT_FLAG = 0;

    public AdPrefs prefs;
    public ImageView backButton;
    public RelativeLayout shareAppLayout, rateLayout, moreLayout, privacyPolicyLayout, licensesLayout;
    public RelativeLayout adLayout;
    public CardView proCard;

    /**
     * onBackPressed shows this only when it is non-null; while it is null, back finishes the
     * screen directly.
     */
    public c.d.b.b.a.u.c_2 interstitialAd;
    /**
     * Released in both onPause and onDestroy whenever non-null.
     */
    public NativeAd nativeAd;
    public c.d.b.b.a.u.a_2 adRequest;
    public c.d.b.b.a.u.a_2 interstitialRequest;
    /**
     * Matched in onActivityResult to pick out the result of the update flow from any other
     * activity result.
     */
    public int updateRequestCode = 107;
    public c.a.a.a.c_2 billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AdConsent.init(this);

        prefs = new AdPrefs(this);

        // Check for an available app update
        c.d.b.d.a.a.r updateComponent;
        // Locking on the class makes concurrent first callers share one component, stored in the
        // static field a and reused on later visits. If the application context is null, the
        // activity itself is used as the context.
        synchronized (c.d.b.c.a_2.class) {
            if (c.d.b.c.a_2.a == null) {
                Context applicationContext = getApplicationContext();
                c.d.b.d.a.a.g contextModule = new c.d.b.d.a.a.g(applicationContext == null ? this : applicationContext);
                c.d.b.c.a_2.u(contextModule, c.d.b.d.a.a.g.class);
                c.d.b.c.a_2.a = new c.d.b.d.a.a.r(contextModule);
            }
            updateComponent = c.d.b.c.a_2.a;
        }
        c.d.b.d.a.a.b_2 updateManager = updateComponent.f.a();
        c.d.b.d.a.h.o<c.d.b.d.a.a.a_2> updateInfoTask = updateManager.a();
        // The result arrives later through SettingUpdateInfoListener, together with
        // updateManager. The rest of onCreate does not wait for it.
        updateInfoTask.b(c.d.b.d.a.h.d_2.a, new SettingUpdateInfoListener(SettingActivity.this, updateManager));

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        shareAppLayout = findViewById(R.id.rl_share_app);
        shareAppLayout.setOnClickListener(this);
        rateLayout = findViewById(R.id.rl_rate);
        rateLayout.setOnClickListener(this);
        proCard = findViewById(R.id.cv_pro);
        proCard.setOnClickListener(this);
        moreLayout = findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(this);
        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        privacyPolicyLayout.setOnClickListener(this);
        licensesLayout = findViewById(R.id.rl_licenses);
        licensesLayout.setOnClickListener(this);

        // Re-allows app-open ads each time this screen is created; onBackPressed turns the flag
        // off again just before it shows the interstitial.
        AppConfig.canShowAppOpenAd = true;

        // The client must exist before the purchase query below and before querySkuDetails or the
        // consume call in e, which all read billingClient.
        c.a.a.a.d_2 billingClientImpl = new c.a.a.a.d_2(null, SettingActivity.this, SettingActivity.this);
        billingClient = billingClientImpl;
        billingClientImpl.e(new SettingPurchaseListener(SettingActivity.this));

        // Restore the ad-free state from already owned purchases
        c.a.a.a.c_2 billingClient = this.billingClient;
        // The result, or its list, may be null or empty; each of these cases skips the loop and
        // leaves REMOVE_ADS unchanged.
        Purchase.a_2 purchasesResult = billingClient.c("inapp");
        List<Purchase> list = purchasesResult != null ? purchasesResult.a : null;
        if (list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                if (purchase.c().equals("ad.free")) {
                    // Only ever sets the flag to true; nothing in this method clears it when the
                    // purchase is absent.
                    c.b.a.a.b_2.b().d("REMOVE_ADS", true);
                }
            }
        }

    }

    /**
     * Asks for details of the single in-app product "ad.free". The answer goes to
     * SettingSkuDetailsListener. It reads activity.billingClient, so onCreate must already have
     * run.
     */
    public static void querySkuDetails(SettingActivity activity) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("ad.free");
        ArrayList<String> skus = new ArrayList<>(skuList);
        c.a.a.a.c_2 client = activity.billingClient;
        c.a.a.a.i params = new c.a.a.a.i();
        params.a = "inapp";
        params.b = skus;
        client.d(params, new SettingSkuDetailsListener(activity));
    }

    /**
     * Builds a native ad loader and an interstitial request, but only when
     * GOOGLE_PLAY_STORE_USERS_ONLY is set; otherwise the ad area and pro card are hidden. Each
     * builder call has its own try, so a RemoteException in one is logged and the remaining setup
     * still runs.
     */
    public final void loadAds() {

        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false)) {

            ho builderDelegate;

            // Empty when the splash screen has not yet stored a native ad unit id.
            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");
            Context context = this;
            on adClientFactory = qn.a.c;
            x10 adapterCreator = new x10();
            ln builderCreator = new ln(adClientFactory, context, adUnitId, adapterCreator);
            builderDelegate = (ho) builderCreator.d(context, false);

            SettingNativeAdListener nativeAdListener = new SettingNativeAdListener(SettingActivity.this);

            try
            {
                // The native ad listener, the options and the failure listener are each registered
                // before the loader is built from builderDelegate.
                builderDelegate.j3(new a50(nativeAdListener));
            }
            catch (RemoteException e1)
            {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e1);
            }

            t.a_2 optionsBuilder = new t.a_2();
            optionsBuilder.a = true;
            t videoOptions = new t(optionsBuilder);

            try
            {
                builderDelegate.v3(new wt(4,
                        false,
                        -1,
                        false,
                        1,
                        new ar(videoOptions),
                        false,
                        0));
            }
            catch (RemoteException e1)
            {
                c.d.b.b.c.a_2.J4("Failed to specify native ad options", e1);
            }

            SettingNativeAdFailListener adFailListener = new SettingNativeAdFailListener(SettingActivity.this);

            try
            {
                builderDelegate.m1(new km(adFailListener));
            }
            catch (RemoteException e1)
            {
                c.d.b.b.c.a_2.J4("Failed to set AdListener.", e1);
            }

            e_2 adLoader = null;

            try
            {
                // If building fails, a loader around an empty builder is used instead, so adLoader
                // is never null when the request is sent below.
                adLoader = new e_2(context,  builderDelegate.b(), rm.a);
            }
            catch (RemoteException e1)
            {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e1);
                oq emptyBuilder = new oq();
                adLoader = new e_2(context, new nq(emptyBuilder), rm.a);
            }

            Bundle npaExtras = new Bundle();
            // With AdMob, the "npa" extra set to "1" asks for non-personalized ads. The bundle is
            // attached only when SHOW_NON_PERSONALIZE_ADS is true; otherwise the request is built
            // with no extras.
            npaExtras.putString("npa", "1");

            if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                builder.a(AdMobAdapter.class, npaExtras);
                adRequest = (c.d.b.b.a.u.a_2) builder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(builder);
            }
            // Starts the native load; the outcome comes back through the listeners registered
            // above, not through a return value.
            adLoader.b(adRequest.a);

            try
            {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                // Same choice between non-personalized and plain request as for the native ad,
                // made again for the interstitial.
                if (c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false)) {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    builder.a(AdMobAdapter.class, extras);
                    interstitialRequest = (c.d.b.b.a.u.a_2) builder.b();
                } else {
                    c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                    interstitialRequest = new c.d.b.b.a.u.a_2(builder);
                }
                // The interstitial loads asynchronously, and SettingInterstitialLoadCallback gets the
                // outcome. Any exception here is only printed, so the screen keeps working without
                // it.
                c.d.b.b.a.u.c_2.d(SettingActivity.this, prefs.preferences.getString("adx_interstitial", ""), interstitialRequest, new SettingInterstitialLoadCallback(SettingActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideAds();
        }

    }

    /**
     * Reads the raw XML resource R.raw.notices, parses it, and renders it with the style string
     * into HTML. The HTML is shown in a WebView inside an alert dialog with a single close button.
     * Any failure while reading or parsing is rethrown as IllegalStateException; onClick catches
     * it and only prints it.
     */
    public final void showNotices() {
        final String title = getString(R.string.notices_title);
        final String close = getString(R.string.notices_close);
        final String style = getString(R.string.notices_default_style);
        Integer noticesResId = R.raw.notices;
        if (noticesResId == null) {
            throw new IllegalStateException("Notices have to be provided, see setNotices");
        }
        d.a.a.i.b_2 notices = null;
        try {
            final int id = noticesResId;
            final Resources res = this.getResources();
            // Rejects an id that points at any resource type other than raw before trying to open
            // it.
            if (!"raw".equals(res.getResourceTypeName(id))) {
                throw new IllegalStateException("not a raw resource");
            }
            final InputStream input = res.openRawResource(id);
            try {
                final XmlPullParser xml = Xml.newPullParser();
                // Namespace processing is turned off, so element names are matched as plain tags.
                xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                xml.setInput(input, null);
                // Moves the parser onto the root element, where the notices parse starts.
                xml.nextTag();
                notices = c.d.b.c.a_2.D(xml);
            } finally {
                // The stream is closed even when parsing throws.
                input.close();
            }
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
        final String notice = f.a_2.a(this, notices, false, false, style);
        // The dialog fragment object gets no view of its own here; it is only wired to the
        // dialog's dismiss and show events below.
        f dialogFragment = new f(SettingActivity.this, notice, title, close, 0, 0, null);

        // Create WebView
        final WebView webView = new WebView(this);

        webView.getSettings().setSupportMultipleWindows(true);
        // Multiple-window support is turned on together with a chrome client, so the WebView can
        // deliver new-window requests to that client.
        webView.setWebChromeClient(new d.a.a.e_2(this));

        // A null base URL leaves relative links in the notice HTML without a base to resolve
        // against.
        webView.loadDataWithBaseURL(null, notice, "text/html", "utf-8", null);


        // Create AlertDialog
        g.a_2 builder = new g.a_2(this);
        AlertController.AlertParams params = builder.a;
        params.mTitle = title;
        params.mView = webView;

        d.a.a.c_2 closeListener = d.a.a.c_2.k;
        params.mPositiveButtonText = close;
        params.mPositiveButtonListener = closeListener;

        final g dialog = builder.a();

        // Dismiss and show events are forwarded to dialogFragment.
        dialog.setOnDismissListener(new d.a.a.a_2(dialogFragment));
        dialog.setOnShowListener(new d.a.a.b_2(dialogFragment, dialog));
        dialog.show();

    }

    /**
     * Looks the ad container up on each call, then hides it together with the pro card, so the
     * purchase offer disappears along with the ads. Called from onResume, loadAds and both
     * purchase-success branches of e.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);
        proCard.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode) {
            // The toast appears for any result of this request code, including failures; non-OK
            // results are also logged with their code.
            Toast.makeText(SettingActivity.this, "Start Download", Toast.LENGTH_SHORT).show();
            if (resultCode != RESULT_OK) {
                Log.d("mmm", "Update flow failed" + resultCode);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so ads are requested again each time the screen returns. For
        // example, with network, REMOVE_ADS false, EEA_USER true and ADS_CONSENT_SET false, only
        // the consent request runs and loadAds is skipped on this pass.
        if (c.b.a.a.b_2.b().a("REMOVE_ADS", false) || !AdConsent.isNetworkAvailable(this)) {
            hideAds();
        } else {
            if (c.b.a.a.b_2.b().a("EEA_USER", false) && !c.b.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                AdConsent.requestConsent(this, this);
            } else {
                loadAds();
            }
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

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
    public void onBackPressed() {

        p.a();

        // The interstitial is shown only when GOOGLE_PLAY_STORE_USERS_ONLY is set, REMOVE_ADS is
        // not, an ad is loaded, and the lifecycle state is at least STARTED. In every other case
        // the screen finishes at once.
        if (c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false) && !c.b.a.a.b_2.b().a("REMOVE_ADS", false)) {
            if (interstitialAd != null && r.k.q.b_4.compareTo(Lifecycle.State.STARTED) >= 0) {
                if (interstitialAd != null) {
                    // finish is not called on this branch; SettingInterstitialCallback gets the
                    // full-screen events for the ad that is shown.
                    interstitialAd.a(new SettingInterstitialCallback(SettingActivity.this));
                }

                interstitialAd.c(this);
                // Blocks an app-open ad from being shown on top of the interstitial.
                AppConfig.canShowAppOpenAd = false;
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // Each case that starts another app's activity sits in a try, so a missing handler is only
        // printed and does not crash the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_share_app:
                try {
                    // AdConsent.context is a shared static field, so it is pointed at this
                    // activity before use.
                    AdConsent.context = this;
                    String subject = AdConsent.context.getResources().getString(R.string.app_name) + " :";
                    String link = "https://play.google.com/store/apps/details?id=" + AdConsent.context.getPackageName();
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
                    // The shared text is the subject line, a newline, then the Play Store link
                    // built from this package name.
                    shareIntent.putExtra("android.intent.extra.TEXT", subject + "\n" + link);
                    AdConsent.context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_rate:
                try {
                    AdConsent.rateApp(SettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cv_pro:

                // Confirm and dismiss are handled by SettingOpenClickListener and
                // SettingDismissClickListener, which both receive the dialog.
                final Dialog dialog = new Dialog(this, R.style.TransparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_inapp);
                Button yesButton = dialog.findViewById(R.id.dialog_conform_btn_yes);
                Button noButton = dialog.findViewById(R.id.dialog_conform_btn_no);
                yesButton.setOnClickListener(new SettingOpenClickListener(this, dialog));
                noButton.setOnClickListener(new SettingDismissClickListener(this, dialog));
                dialog.show();

                break;

            case R.id.rl_more:
                try {
                    AdConsent.context = this;
                    Intent moreIntent = new Intent("android.intent.action.VIEW");
                    moreIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    AdConsent.context.startActivity(moreIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_privacy_policy:
                startActivity(new Intent(SettingActivity.this, PrivacyPolicyActivity.class));
                break;
            case R.id.rl_licenses:
                try {
                    showNotices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Called by the billing client with purchase updates. Code 0 is the only case that walks the
     * purchase list, and only purchases whose a() returns 1 are handled. Code 7 is treated like
     * owning the ad-free product. Every other code is ignored.
     */
    @Override
    public void e(c.a.a.a.g billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.a;

        if (responseCode == 0) {
            if (purchases != null) {
                for (final Purchase purchase : purchases) {
                    if (purchase.a() == 1) {

                        RemoveAdsPurchaseListener purchaseListener = new RemoveAdsPurchaseListener(SettingActivity.this);

                        // When d() is false, the purchase is consumed with its token and this
                        // method sets no flag; the outcome goes to RemoveAdsPurchaseListener. A
                        // null token throws IllegalArgumentException out of this callback.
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
                                hideAds();
                        }
                    }
                }
            }

        } else if (responseCode == 7) {
            c.b.a.a.b_2.b().d("REMOVE_ADS", true);
            hideAds();
        }
    }

}

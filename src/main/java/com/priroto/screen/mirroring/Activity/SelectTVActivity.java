/*
 * TV name picker with a native ad. onCreate applies the theme, creates prefs, wires the back
 * button and fills a one-column list from R.array.tv_names, with this activity as the adapter's
 * listener. onResume checks REMOVE_ADS and consent, then either runs loadAds or hides the ad area.
 * A tap on any name calls onTvNameSelected, which builds castDialog and gives both button
 * listeners the activity that holds it.
 */
package com.priroto.screen.mirroring.Activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import app.adapters.TvNameAdapter;
import app.ads.SelectTvDismissClickListener;
import app.ads.SelectTvNativeAdFailedListener;
import app.ads.SelectTvNativeAdLoadedListener;
import app.ads.SelectTvWifiClickListener;
import app.listeners.TvNameSelectListener;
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
 * Lists TV names. Tapping any name opens a dialog whose OK leads to the system screen for casting
 * to a TV. There is no interstitial on this screen, so back is never delayed by an ad.
 */
public class SelectTVActivity extends j implements View.OnClickListener, TvNameSelectListener {
    /**
     * Never assigned in this class; onPause and onDestroy call destroy on it whenever it is
     * non-null.
     */
    public NativeAd nativeAd;
    public ImageView backButton;
    public RecyclerView tvNameList;
    public TvNameAdapter tvNameAdapter;
    /**
     * Built anew on every tap on a name; the dialog's click listeners dismiss it.
     */
    public Dialog castDialog;
    public RelativeLayout adLayout;
    /**
     * Wraps the preferences holding ad unit ids; loadAds dereferences it without a null check.
     */
    public AdPrefs prefs;
    public ThemeHelper themeHelper;
    /**
     * Replaced on every loadAds call; the last request built is kept here.
     */
    public f adRequest;

    /**
     * Loads the native ad for Play Store users only; for others the ad area is hidden. The unit id
     * comes from prefs key "adx_native".
     */
    public final void loadAds() {
        // Flag store read with default false, so an unwritten flag means no ads load and hideAds
        // runs instead.
        boolean isGooglePlayUser = c.b.a.a.b_2.b().a("GOOGLE_PLAY_STORE_USERS_ONLY", false);
        if (isGooglePlayUser) {

            String adUnitId = prefs.preferences.getString("adx_native", "");
            o.i(this, "context cannot be null");

            on clientFactory = qn.a.c;
            x10 adapterCreator = new x10();

            // Fails fast with NullPointerException, before any builder is created, if the static
            // factory is missing.
            Objects.requireNonNull(clientFactory);

            ho loaderBuilder = (ho) new ln(clientFactory, this, adUnitId,
                    adapterCreator).d(this, false);

            SelectTvNativeAdLoadedListener nativeAdLoadedListener = new SelectTvNativeAdLoadedListener(this);
            // Every builder call is wrapped on its own, so one RemoteException is logged and the
            // rest still run.
            try {
                loaderBuilder.j3(new a50(nativeAdLoadedListener));
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.J4("Failed to add google native ad listener", e);
            }

            SelectTvNativeAdFailedListener nativeAdFailedListener = new SelectTvNativeAdFailedListener(this);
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
            // On failure a loader over an empty holder stands in, so adLoader is never null below.
            try {
                adLoader = new e_2(this, loaderBuilder.b(), rm.a);
            } catch (RemoteException e) {
                c.d.b.b.c.a_2.r4("Failed to build AdLoader.", e);
                oq fallbackHolder = new oq();
                adLoader = new e_2(this, new nq(fallbackHolder), rm.a);
            }

            // Built before the flag is read, so the bundle exists even when the plain request
            // branch is taken.
            Bundle npaExtras = AdHelper.bundleOf("npa", "1");
            boolean nonPersonalizedAds = c.b.a.a.b_2.b().a("SHOW_NON_PERSONALIZE_ADS", false);
            // When true, the "npa"="1" extras go to the AdMob adapter, asking for non-personalised
            // ads. Otherwise a plain request is built.
            if (nonPersonalizedAds) {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                builder.a(AdMobAdapter.class, npaExtras);
                adRequest = (c.d.b.b.a.u.a_2) builder.b();
            } else {
                c.d.b.b.a.u.a_2.a_3 builder = new c.d.b.b.a.u.a_2.a_3();
                adRequest = new c.d.b.b.a.u.a_2(builder);
            }

            // Handed to adLoader only after all three listener steps above, each of which may have
            // failed and been logged.
            adLoader.a(adRequest);
        } else
            hideAds();

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isAdFree = c.b.a.a.b_2.b().a("REMOVE_ADS", false);
        // Evaluated on each resume. EEA users whose consent is not yet stored are asked for it
        // before any ad loads.
        if (!isAdFree && AdConsent.canShowAds(this)) {
            // For example, EEA_USER true with ADS_CONSENT_SET false asks for consent, while
            // EEA_USER false loads ads whatever ADS_CONSENT_SET holds.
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
     * Requires R.id.ad_layout in the content view, looked up on every call.
     */
    public final void hideAds() {
        adLayout = findViewById(R.id.ad_layout);
        // GONE rather than INVISIBLE, so the empty ad area also takes no layout space.
        adLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeHelper = new ThemeHelper(this);
        // Must precede setContentView so the layout inflates with this theme.
        if (themeHelper.isDarkTheme()) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        setContentView(R.layout.activity_select_tv);
        // onResume runs after onCreate and may reach loadAds, which reads prefs.
        prefs = new AdPrefs(this);
        // Runs here, ahead of the canShowAds and requestConsent calls that onResume makes.
        AdConsent.init(this);
        // This class never clears the flag, as it shows no interstitial.
        AppConfig.canShowAppOpenAd = true;

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        // Every name in the array gets a row. Which row was tapped is not passed on, since the
        // listener takes no arguments.
        String[] tvNames = getResources().getStringArray(R.array.tv_names);
        tvNameList = findViewById(R.id.rv_tvname);
        // Span count 1 makes the grid a single column, so it lays out like a vertical list.
        tvNameList.setLayoutManager(new GridLayoutManager(this, 1));
        // This activity is both the screen and the adapter's TvNameSelectListener, so taps come
        // back to onTvNameSelected.
        tvNameAdapter = new TvNameAdapter(tvNames, this);
        tvNameList.setAdapter(tvNameAdapter);
    }

    /**
     * Called by the adapter when any name is tapped; every name leads to the same dialog.
     */
    @Override
    public void onTvNameSelected() {
        // castDialog is overwritten with the new dialog, so earlier dialogs are no longer
        // reachable through the field.
        castDialog = new Dialog(SelectTVActivity.this, R.style.TransparentBackground);
        castDialog.setContentView(R.layout.confirm_dialog);
        Button cancelButton, okButton;
        // findViewById on the dialog works only after setContentView above; before it, both
        // buttons would be null.
        okButton = castDialog.findViewById(R.id.btn_ok);
        // The font is read from assets on each tap; a missing asset throws.
        okButton.setTypeface(Typeface.createFromAsset(getAssets(), "AE01014D.TTF"));
        cancelButton = castDialog.findViewById(R.id.btn_cancel);
        // The same asset is loaded a second time for the cancel button rather than shared.
        cancelButton.setTypeface(Typeface.createFromAsset(getAssets(), "AE01014D.TTF"));
        // Both listeners receive the activity rather than the dialog, so they act on whatever
        // castDialog holds when clicked.
        okButton.setOnClickListener(new SelectTvWifiClickListener(SelectTVActivity.this));
        cancelButton.setOnClickListener(new SelectTvDismissClickListener(SelectTVActivity.this));
        castDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener. onBackPressed is not overridden here, so
        // the inherited back behaviour runs.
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

/*
 * Builds the home screen's native ad view when an ad arrives. Each load inflates the big template,
 * fills the text, button and icon assets from the ad, and registers them on the NativeAdView
 * before attaching the ad. The finished view then replaces the contents of the activity's
 * native_ad_layout. Along the way it stores the ad_layout wrapper and the ad itself in the
 * activity's adLayout and nativeAd fields, which the activity shares with this listener.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import c.d.b.b.j.a.y40;
import c.d.b.b.j.a.z40;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.priroto.screen.mirroring.Activity.HomeActivity;
import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Utils.AdHelper;

public class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    private final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The wrapper is found anew each time and shown. A missing ad_layout id in the current
        // layout would make the next call throw NullPointerException.
        activity.adLayout = activity.findViewById(R.id.ad_layout);
        activity.adLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout =  activity.findViewById(R.id.native_ad_layout);
        frameLayout.setBackground(activity.getResources().getDrawable(R.drawable.big_native_background));
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_big_template, null);
        // The activity keeps only the most recently loaded ad.
        activity.nativeAd = nativeAd;
        View iconView = adView.findViewById(R.id.ad_app_icon);
        View headlineView = AdHelper.setEnabledThenFind(iconView, false, adView, R.id.ad_headline, false);
        View bodyView = adView.findViewById(R.id.ad_body);
        View advertiserView = AdHelper.setEnabledThenFind(bodyView, false, adView, R.id.tertiary, false);
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setIconView(iconView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setAdvertiserView(advertiserView);
        // Registering the asset views comes before setNativeAd at the end, so the ad view has its
        // assets in place when the ad is attached.
        adView.setCallToActionView(callToActionView);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        mediaView.setEnabled(false);
        adView.setMediaView(mediaView);

        ((TextView) headlineView).setText(nativeAd.getHeadline());
        ((TextView) bodyView).setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());
        TextView advertiserText = (TextView) advertiserView;
        // This text is overwritten below once the store-or-advertiser choice is made.
        advertiserText.setText(nativeAd.getAdvertiser());

        // Only works when the ad really is a z40, since the cast fails otherwise. A null c_4 gives
        // a GONE icon, and any other value shows its b as the image.
        y40 icon = ((z40) nativeAd).c_4;
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            ((ImageView) iconView).setImageDrawable(icon.b);
            iconView.setVisibility(View.VISIBLE);
        }

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // Example: advertiser empty and store S gives S, registered as the store view; advertiser
        // A gives A; nothing in either leaves an empty string.
        String storeOrAdvertiser;
        // The store is shown only when there is no advertiser
        if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
            adView.setStoreView(advertiserText);
            storeOrAdvertiser = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(advertiserText);
            storeOrAdvertiser = nativeAd.getAdvertiser();
        } else {
            storeOrAdvertiser = "";
        }
        advertiserText.setText(storeOrAdvertiser);
        bodyView.setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
        // Old children are removed so repeated loads keep a single ad in the container.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);

    }

}

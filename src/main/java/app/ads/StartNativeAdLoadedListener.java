/*
 * Fills the StartActivity native ad slot when an ad arrives, using the big native template with a
 * media view. It shows ad_layout, inflates the template, fills in headline, body, call to action,
 * icon and store or advertiser text, binds the ad, and makes the template the only child of
 * native_ad_layout. The activity's adLayout and nativeAd fields are overwritten on each load, so
 * the activity refers to the latest ad.
 */
package app.ads;

import android.annotation.SuppressLint;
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
import com.priroto.screen.mirroring.Activity.StartActivity;
import com.priroto.screen.mirroring.R;
import com.priroto.screen.mirroring.Utils.AdHelper;

public class StartNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final StartActivity activity;

    public StartNativeAdLoadedListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Show the ad.
        activity.adLayout = activity.findViewById(R.id.ad_layout);
        activity.adLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = activity.findViewById(R.id.native_ad_layout);
        frameLayout.setBackground(activity.getResources().getDrawable(R.drawable.big_native_background));
        // Inflated without a parent; it becomes visible only when added to the frame at the end.
        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_big_template, null);
        activity.nativeAd = nativeAd;

        // Set other ad assets.
        View adIcon = adView.findViewById(R.id.ad_app_icon);
        View adHead = AdHelper.setEnabledThenFind(adIcon, false, adView, R.id.ad_headline, false);
        View adBody = adView.findViewById(R.id.ad_body);
        View adAttribution = AdHelper.setEnabledThenFind(adBody, false, adView, R.id.tertiary, false);
        // The call-to-action view comes from AdHelper.registerAssetViews, given the ad view,
        // R.id.ad_call_to_action and the icon, headline and body views, which are not registered
        // one by one in this method.
        View adAction = AdHelper.registerAssetViews(adView, R.id.ad_call_to_action, adIcon, adHead, adBody);

        adView.setAdvertiserView(adAttribution);

        // Register the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Disabled, then registered so that setNativeAd can bind the ad's media into it.
        mediaView.setEnabled(false);
        adView.setMediaView(mediaView);

        ((TextView) adHead).setText(nativeAd.getHeadline());
        ((TextView) adBody).setText(nativeAd.getBody());
        ((Button) adAction).setText(nativeAd.getCallToAction());

        ((TextView) adAttribution).setText(nativeAd.getAdvertiser());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        y40 icon = ((z40) nativeAd).c_4;

        // Field c_4 of the ad cast to z40 is checked: null sets the icon view to GONE, otherwise
        // the icon view shows its b drawable.
        if (icon == null) {
            adIcon.setVisibility(View.GONE);
        } else {
            ((ImageView) adIcon).setImageDrawable(icon.b);
            adIcon.setVisibility(View.VISIBLE);
        }

        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();

        // Assign native ad object to the native view.
        String storeOrAdvertiser;
        // Example: store "X" with an empty advertiser shows "X" as store text; advertiser "Y"
        // shows "Y" whatever the store is; both empty clear the attribution text set earlier.
        boolean hasStore = !TextUtils.isEmpty(store);
        boolean noAdvertiser = TextUtils.isEmpty(advertiser);
        if (hasStore && noAdvertiser) {
            // The attribution view is registered as the store view in addition to its earlier
            // advertiser registration.
            adView.setStoreView(adAttribution);
            storeOrAdvertiser = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(adAttribution);
            storeOrAdvertiser = nativeAd.getAdvertiser();
        } else {
            storeOrAdvertiser = "";
        }
        ((TextView) adAttribution).setText(storeOrAdvertiser);
        adBody.setVisibility(View.VISIBLE);
        // Binding comes last among the view setup steps, after every asset view holds its final
        // text and visibility.
        adView.setNativeAd(nativeAd);

        // Ensure that the parent view doesn't already contain an ad view.
        frameLayout.removeAllViews();

        // Place the AdView into the parent.
        frameLayout.addView(adView);
    }
}

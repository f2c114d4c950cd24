/*
 * Puts each delivered native ad into the images activity's native_ad_layout frame using the small
 * template after showing ad_layout. The flow goes view lookup and disabling, registration, text
 * filling from the ad, then the icon from c_4 of the ad cast to z40. After that, the tertiary view
 * is chosen as store or advertiser, and finally setNativeAd binds the ad before the frame's old
 * content is swapped for the new view.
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

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.priroto.screen.mirroring.Activity.ImagesActivity;
import com.priroto.screen.mirroring.R;

public class ImagesNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ImagesActivity activity;

    public ImagesNativeAdListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        activity.adLayout = activity.findViewById(R.id.ad_layout);
        activity.adLayout.setVisibility(View.VISIBLE);
        FrameLayout adFrame = activity.findViewById(R.id.native_ad_layout);
        adFrame.setBackground(activity.getResources().getDrawable(R.drawable.big_native_background));
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_small_template, null);
        // The activity's nativeAd is overwritten by each newly delivered ad.
        activity.nativeAd = nativeAd;
        View iconView = adView.findViewById(R.id.ad_app_icon);
        iconView.setEnabled(false);
        View headlineView = adView.findViewById(R.id.ad_headline);
        headlineView.setEnabled(false);
        View bodyView = adView.findViewById(R.id.ad_body);
        bodyView.setEnabled(false);
        View advertiserView = adView.findViewById(R.id.tertiary);
        advertiserView.setEnabled(false);
        // This button gets its text from the ad but, unlike the views above, is not disabled.
        View callToActionView = adView.findViewById(R.id.ad_call_to_action);
        adView.setIconView(iconView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setAdvertiserView(advertiserView);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) callToActionView).setText(nativeAd.getCallToAction());

        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());

        // A NativeAd of another type makes this cast throw ClassCastException. When c_4 is null
        // the icon view is hidden.
        y40 icon = ((z40) nativeAd).c_4;

        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // With a store and no advertiser, the tertiary view becomes the store view showing the
        // store. With an advertiser, it shows the advertiser. If both are empty, it is cleared.
        boolean isStore = !TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser());
        TextView adDescriptionText = (TextView) adView.getAdvertiserView();
        String adDescription = "";
        if (isStore) {
            adView.setStoreView(adView.getAdvertiserView());
            adDescription = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(adView.getAdvertiserView());
            adDescription = nativeAd.getAdvertiser();
        }
        // This final setText wins over the earlier advertiser text. For example, an advertiser of
        // "X" with any store shows "X".
        adDescriptionText.setText(adDescription);
        adView.getBodyView().setVisibility(View.VISIBLE);
        adView.setNativeAd(nativeAd);
        adFrame.removeAllViews();
        // Old content is removed first, so repeated loads never stack ad views in the frame.
        adFrame.addView(adView);
    }
}

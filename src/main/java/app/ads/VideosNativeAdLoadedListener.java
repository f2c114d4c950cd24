/*
 * Fills the VideosActivity ad slot when a native ad arrives. It reveals the activity's ad layout,
 * inflates a small native ad template, and binds the headline, body, call-to-action, icon and
 * advertiser or store text to its views. The filled view then goes into native_ad_layout, and the
 * loaded ad is kept on the activity as nativeAd. Each load replaces whatever the frame held
 * before.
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
import com.priroto.screen.mirroring.Activity.VideosActivity;
import com.priroto.screen.mirroring.R;

public class VideosNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener
{

    public final VideosActivity activity;

    public VideosNativeAdLoadedListener(VideosActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        activity.adLayout = activity.findViewById(R.id.ad_layout);
        activity.adLayout.setVisibility(View.VISIBLE);
        FrameLayout frameLayout = activity.findViewById(R.id.native_ad_layout);
        frameLayout.setBackground(activity.getResources().getDrawable(R.drawable.big_native_background));
        // Inflating with a null parent gives a detached view, which is added to the frame at the
        // end.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_small_template, null);
        activity.nativeAd = nativeAd;
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        TextView advertiser = adView.findViewById(R.id.tertiary);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        // Set other ad assets.
        adView.setAdvertiserView(advertiser);
        adView.setHeadlineView(headlineView);
        adView.setIconView(iconView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        advertiser.setText(nativeAd.getAdvertiser());
        // Icon image of the loaded ad
        y40 icon = ((z40) nativeAd).c_4;
        // With no icon, the view is set to GONE so it takes no space. Otherwise it shows the
        // icon's drawable and is made visible again.
        if (icon == null)
        {
            iconView.setVisibility(View.GONE);
        }
        else
        {
            iconView.setImageDrawable(icon.b);
            iconView.setVisibility(View.VISIBLE);
        }
        // Store text takes the advertiser view's place only when a store name exists and no
        // advertiser is given. When both exist the advertiser is shown, and with neither the view
        // is blanked.
        boolean storeAvailable = !TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser());
        if (storeAvailable)
        {
            adView.setStoreView(advertiser);
            advertiser.setText(nativeAd.getStore());
        }
        else if (!TextUtils.isEmpty(nativeAd.getAdvertiser()))
        {
            adView.setAdvertiserView(advertiser);
            advertiser.setText(nativeAd.getAdvertiser());
        }
        else
        {
            advertiser.setText("");
        }
        bodyView.setVisibility(View.VISIBLE);

        // Every asset view is registered and filled before setNativeAd. The frame is emptied
        // before adding, so only this ad view remains in it.
        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}

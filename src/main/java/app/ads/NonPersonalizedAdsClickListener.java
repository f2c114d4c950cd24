/*
 * Handles the consent dialog's non-personalized choice. It cancels the dialog, shows a thank-you
 * message, records NON_PERSONALIZED consent and the ad flags, then starts ad loading on the splash
 * activity.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

import com.priroto.screen.mirroring.Utils.AdConsent;

public class NonPersonalizedAdsClickListener implements View.OnClickListener {

    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public NonPersonalizedAdsClickListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //set non personalize ads
        dialog.cancel();
        AdConsent.showMessage(activity, "Thank you for continue to see non-personalize ads!");
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");
        c.b.a.a.b_2.b().d("REMOVE_ADS", false);
        c.b.a.a.b_2.b().d("SHOW_NON_PERSONALIZE_ADS", true);
        // With ADS_CONSENT_SET true, a later ConsentCheckRunnable run goes straight to
        // loadAndShowAd without asking again when ads may be shown.
        c.b.a.a.b_2.b().d("ADS_CONSENT_SET", true);
        activity.loadAndShowAd(activity);
    }
}

/*
 * Handles the consent dialog's continue choice. It cancels the dialog, thanks the user, records
 * PERSONALIZED consent with SHOW_NON_PERSONALIZE_ADS false, and then loads ads.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

import com.priroto.screen.mirroring.Utils.AdConsent;

public class PersonalizedAdsClickListener implements View.OnClickListener {

    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public PersonalizedAdsClickListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        AdConsent.showMessage(activity, "Thank you for continue to see personalize ads!");
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
        c.b.a.a.b_2.b().d("REMOVE_ADS", false);
        c.b.a.a.b_2.b().d("SHOW_NON_PERSONALIZE_ADS", false);
        // Once ADS_CONSENT_SET is true, ConsentCheckRunnable skips the consent request on later
        // runs in which ads may be shown.
        c.b.a.a.b_2.b().d("ADS_CONSENT_SET", true);
        activity.loadAndShowAd(activity);
    }
}

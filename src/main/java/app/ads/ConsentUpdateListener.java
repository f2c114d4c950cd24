/*
 * Turns the consent SDK's answer into stored flags and the next splash step. When the request is
 * in or possibly in the EEA, a PERSONALIZED or NON_PERSONALIZED status is written back and
 * recorded before ads load. An UNKNOWN status opens a non-cancelable custom dialog whose buttons
 * carry the flow on, and the method returns without loading. Outside the EEA only EEA_USER is
 * recorded before loading. If the update fails, ads load unless the REMOVE_ADS lookup gives true,
 * in which case navigation is scheduled.
 */
package app.ads;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;
import com.priroto.screen.mirroring.R;

/**
 * Consent listener that stores the user's consent status.
 */
public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final SplashScreenActivity activity;

    public ConsentUpdateListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        //check if user is from eea
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            Log.e(activity.logTag, "User is from EEA!");
            // EEA_USER is written before the status branch, so it is set even when the method
            // returns early for the dialog.
            c.b.a.a.b_2.b().d("EEA_USER", true);
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                Log.e("Consent Status :", "User approve PERSONALIZED Ads!");
                // The status is written back with the label "programmatic". The flags below then
                // pick personalized ads and mark consent as set, so a later ConsentCheckRunnable
                // run skips this request when ads may be shown.
                ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
                c.b.a.a.b_2.b().d("REMOVE_ADS", false);
                c.b.a.a.b_2.b().d("SHOW_NON_PERSONALIZE_ADS", false);
                c.b.a.a.b_2.b().d("ADS_CONSENT_SET", true);
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                Log.e(activity.logTag, "User approve NON_PERSONALIZED Ads!");
                ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");
                c.b.a.a.b_2.b().d("REMOVE_ADS", false);
                c.b.a.a.b_2.b().d("SHOW_NON_PERSONALIZE_ADS", true);
                c.b.a.a.b_2.b().d("ADS_CONSENT_SET", true);
            } else {
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    Log.e(activity.logTag, "User has neither granted nor declined consent!");
                    // Ask the user for consent with the custom EU dialog
                    Dialog dialog = new Dialog(activity, R.style.TransparentBackground);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.eu_consent_custom);
                    // Back presses cannot close the dialog, so it only goes away through one of
                    // its click listeners.
                    dialog.setCancelable(false);
                    TextView appNameText = dialog.findViewById(R.id.eu_dialog_txt_app_name);
                    TextView careText = dialog.findViewById(R.id.eu_dialog_txt_care);
                    TextView askContinueText = dialog.findViewById(R.id.eu_dialog_txt_ask_continue);
                    TextView descText = dialog.findViewById(R.id.eu_dialog_txt_desc);
                    TextView learnMoreText = dialog.findViewById(R.id.eu_dialog_lbl_learn_more);
                    RelativeLayout continueLayout = dialog.findViewById(R.id.eu_dialog_rel_continue);
                    RelativeLayout irrelevantLayout = dialog.findViewById(R.id.eu_dialog_rel_irrelevant);
                    RelativeLayout removeAdsLayout = dialog.findViewById(R.id.eu_dialog_rel_remove_ads);
                    RelativeLayout exitLayout = dialog.findViewById(R.id.eu_dialog_rel_exit);
                    appNameText.setText(activity.getResources().getString(R.string.app_name));
                    careText.setText("We care about your privacy & data security.We keep this app free by showing ads.");
                    askContinueText.setText("This app uses your data to serve you personalized ads.");
                    descText.setText("You need to click 'yes, continue' to use this app else you can pay for ad free version.Without your consent you will not be able to use this app.");
                    learnMoreText.setText("Privacy & Policy\nHow App & our partners uses your data!");
                    // Continue and the irrelevant-ads row each cancel the dialog, record their
                    // consent and call loadAndShowAd themselves.
                    continueLayout.setOnClickListener(new PersonalizedAdsClickListener(activity, dialog));
                    irrelevantLayout.setOnClickListener(new NonPersonalizedAdsClickListener(activity, dialog));
                    removeAdsLayout.setOnClickListener(new SplashPurchaseClickListener(activity, dialog));
                    exitLayout.setOnClickListener(new SplashExitListener(activity, dialog));
                    learnMoreText.setOnClickListener(new SplashWebsiteClickListener(activity));
                    dialog.show();
                }
                // Returning keeps the loadAndShowAd call at the end from running while the dialog
                // waits. A status that is none of the three handled also ends here with nothing
                // further done.
                return;
            }
        } else {
            Log.e(activity.logTag, "User is not from EEA!");
            c.b.a.a.b_2.b().d("EEA_USER", false);
        }
        // Reached for both stored EEA statuses and for every non-EEA request.
        SplashScreenActivity.loadAndShowAd(activity);
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        Log.e("Consent Status :", "Status Failed :" + errorDescription);
        // Without a fresh status nothing is recorded, and the REMOVE_ADS lookup with default false
        // decides between loading ads and moving on.
        if (!c.b.a.a.b_2.b().a("REMOVE_ADS", false)) {
            SplashScreenActivity.loadAndShowAd(activity);
        } else {
            activity.scheduleNavigation();
        }
    }
}

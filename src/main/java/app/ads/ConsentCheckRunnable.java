package app.ads;

import com.google.ads.consent.ConsentInformation;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

import com.priroto.screen.mirroring.Utils.AdConsent;
import com.priroto.screen.mirroring.Utils.AppConfig;

/**
 * Runnable that decides whether to ask for EU consent, load ads or move on.
 */
public class ConsentCheckRunnable implements Runnable {
    public final SplashScreenActivity activity;

    public ConsentCheckRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //set remove ads for users who already purchased our product
        if (activity.isAdDisplayed) {
            //remove ads
            c.b.a.a.b_2.b().d("REMOVE_ADS", true);
            // A purchase outranks every stored flag. Setting REMOVE_ADS makes later reads of that
            // key skip ads as well.
            activity.scheduleNavigation();
        } else if (!c.b.a.a.b_2.b().a("REMOVE_ADS", false)) {
            // Reached only while REMOVE_ADS is false. If canShowAds is false, the app moves on
            // with no consent request.
            if (AdConsent.canShowAds(activity)) {
                //check if user has set consent
                if (c.b.a.a.b_2.b().a("ADS_CONSENT_SET", false)) {
                    activity.loadAndShowAd(activity);
                } else {
                    // ConsentUpdateListener continues the flow for AppConfig.publisherId, so
                    // nothing may follow this call here.
                    final ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
                    String[] publisherIds = {AppConfig.publisherId};
                    consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentUpdateListener(activity));
                }
            } else {
                activity.scheduleNavigation();
            }
        } else {
            activity.scheduleNavigation();
        }
    }
}

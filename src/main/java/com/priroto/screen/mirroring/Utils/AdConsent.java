/*
 * Static helpers for the screens: a shared context field, a connectivity check, the consent
 * request, the store page and short toasts. requestConsent returns before the SDK answers;
 * ConsentListener later turns the answer into a consent status and three c.b.a.a.b_2 flags. The
 * context field is shared by every caller and is replaced on each init.
 */
package com.priroto.screen.mirroring.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Network, consent and store helpers shared by the screens.
 */
public class AdConsent {
    /**
     * The last screen that called init. Screens also set it directly before using it.
     */
    public static Context context;

    /**
     * Overwrites the shared field, so the last caller wins.
     */
    public static void init(Context context) {
        AdConsent.context = context;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that reads as
        // offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Whether ads may be requested now, which needs a network connection.
     */
    public static boolean canShowAds(Context context) {
        // Consent flags play no part here; connectivity alone decides.
        return isNetworkAvailable(context);
    }

    /**
     * Asks the consent SDK for the user's status. A PERSONALIZED or NON_PERSONALIZED answer is
     * recorded, so the screen loads ads on its next resume; anything else leaves ads off.
     */
    public static void requestConsent(Context context, Activity activity) {
        // Only the one publisher id is queried, and the answer arrives on ConsentListener after
        // this method has returned.
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[]{AppConfig.publisherId},
                new ConsentListener(context));
    }

    /**
     * Opens the app's store page, or its web page when no store app can handle it.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme needs a store app; when none is installed, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Records an accepted status with the same flags as ConsentUpdateListener.
     */
    private static class ConsentListener implements ConsentInfoUpdateListener {
        /**
         * Kept so that ConsentInformation can be reached when the answer arrives.
         */
        private final Context context;

        ConsentListener(Context context) {
            this.context = context;
        }

        @Override
        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            // PERSONALIZED writes REMOVE_ADS false, SHOW_NON_PERSONALIZE_ADS false and
            // ADS_CONSENT_SET true; NON_PERSONALIZED differs only in writing
            // SHOW_NON_PERSONALIZE_ADS as true.
            if (consentStatus == ConsentStatus.PERSONALIZED) {
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
                c.b.a.a.b_2.b().d("REMOVE_ADS", false);
                c.b.a.a.b_2.b().d("SHOW_NON_PERSONALIZE_ADS", false);
                c.b.a.a.b_2.b().d("ADS_CONSENT_SET", true);
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");
                c.b.a.a.b_2.b().d("REMOVE_ADS", false);
                c.b.a.a.b_2.b().d("SHOW_NON_PERSONALIZE_ADS", true);
                c.b.a.a.b_2.b().d("ADS_CONSENT_SET", true);
            }
            // UNKNOWN records nothing, so ads stay off until consent is given.
        }

        @Override
        public void onFailedToUpdateConsentInfo(String errorDescription) {
            // The failure is only logged: no status or flag is written, so the flags keep whatever
            // they held before.
            Log.e("Consent Status :", "Status Failed :" + errorDescription);
        }
    }
}

// Stand-in for the consent SDK's consent information (a plain stand-in, no consent server).
// With no server, it answers from what it holds in SharedPreferences: the status last set,
// and a settable flag telling whether the user is in the EEA.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    private static final String STATUS = "consent_status";
    private static final String IN_EEA = "in_eea";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        // Each call gives a new instance, unlike the consent SDK's shared singleton, though all
        // instances here read the same preferences file.
        return new ConsentInformation(context);
    }

    /** Reports the status held for these publishers, posted on the main looper. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (publisherIds == null || publisherIds.length == 0) {
            handler.post(() -> listener.onFailedToUpdateConsentInfo("No publisher ids were given."));
        } else {
            ConsentStatus status = getConsentStatus();
            handler.post(() -> listener.onConsentInfoUpdated(status));
        }
    }

    /** Stores the status; the source is not kept. */
    public void setConsentStatus(ConsentStatus status, String source) {
        preferences.edit().putString(STATUS, status.name()).apply();
    }

    private ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    /** Whether the user is in the EEA. */
    public boolean isRequestLocationInEeaOrUnknown() {
        // This gives false when nothing was set, whereas the consent SDK answers true while the
        // location is still unknown.
        return preferences.getBoolean(IN_EEA, false);
    }

    public void setInEea(boolean inEea) {
        preferences.edit().putBoolean(IN_EEA, inEea).apply();
    }
}

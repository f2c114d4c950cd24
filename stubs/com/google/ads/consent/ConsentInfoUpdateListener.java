// Stand-in for the consent SDK's status update listener (a plain stand-in, no consent server).
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    /** Called with the consent status. */
    void onConsentInfoUpdated(ConsentStatus status);

    /** Called when the status could not be found. */
    void onFailedToUpdateConsentInfo(String error);
}

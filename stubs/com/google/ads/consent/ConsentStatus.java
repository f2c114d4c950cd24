// Stand-in for the consent SDK's consent status (a plain stand-in, no consent server).
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}

// Stand-in for the ads SDK's network adapter class, used as the key of network extras
// (a plain stand-in, no ad server).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}

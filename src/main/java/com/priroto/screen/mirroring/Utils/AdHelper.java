/*
 * Helpers for native ad layouts: one wires the icon, headline, body and call-to-action views onto
 * a NativeAdView, one toggles enabled states on two views, and bundleOf builds a Bundle with a
 * single string.
 */
package com.priroto.screen.mirroring.Utils;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Steps shared by the native-ad listeners and the screens that request ads.
 */
public class AdHelper {

    /**
     * A Bundle holding the one string.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Sets view's enabled flag, then finds the view with id in adView, sets its enabled flag and
     * returns it.
     */
    public static View setEnabledThenFind(View view, boolean enabled, NativeAdView adView, int id, boolean foundEnabled) {
        // id must exist inside adView; otherwise findViewById returns null and the next line
        // throws a NullPointerException.
        view.setEnabled(enabled);
        View found = adView.findViewById(id);
        found.setEnabled(foundEnabled);
        return found;
    }

    /**
     * Registers the icon, headline, body and call-to-action views on adView and returns the
     * call-to-action view.
     */
    public static View registerAssetViews(NativeAdView adView, int callToActionId, View icon, View headline, View body) {
        // callToActionId must exist in adView, or the returned view and the registered
        // call-to-action view are both null.
        View callToAction = adView.findViewById(callToActionId);
        adView.setIconView(icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        return callToAction;
    }
}

package c.a.b.a;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Steps shared by the native-ad listeners.
 */
public class a_2 {

    /**
     * A Bundle holding the one string.
     */
    public static Bundle w(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Sets view's enabled flag, then finds the view with id in adView, sets its enabled flag and
     * returns it.
     */
    public static View y(View view, boolean enabled, NativeAdView adView, int id, boolean enabled2) {
        view.setEnabled(enabled);
        View found = adView.findViewById(id);
        found.setEnabled(enabled2);
        return found;
    }

    /**
     * Registers the icon, headline, body and call-to-action views on adView and returns the
     * call-to-action view.
     */
    public static View z(NativeAdView adView, int id, View icon, View headline, View body) {
        View callToAction = adView.findViewById(id);
        adView.setIconView(icon);
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        return callToAction;
    }
}

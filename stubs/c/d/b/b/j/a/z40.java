// Stand-in for the ads SDK's loaded native ad (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import com.google.android.gms.ads.nativead.NativeAd;

public class z40 extends NativeAd {
    private String headline;
    private String body;
    private String callToAction;
    private String advertiser;
    private String store;
    /** The icon, or null. */
    public y40 c_4;

    public z40(String headline, String body, String callToAction, String advertiser, String store, y40 icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.store = store;
        this.c_4 = icon;
    }

    /** Destroys the ad, dropping its assets. */
    @Override
    public void destroy() {
        headline = null;
        body = null;
        callToAction = null;
        advertiser = null;
        store = null;
        c_4 = null;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getCallToAction() {
        return callToAction;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getStore() {
        return store;
    }
}

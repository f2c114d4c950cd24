// Stand-in for the ads SDK's app-open ad manager (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import c.d.b.b.a.v.a_2;

import com.google.android.gms.ads.LoadAdError;

public final class lo {
    private final String adUnitId;
    private ah callback;

    public lo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The orientation has no effect without an ad server. */
    public void t2(an orientation) throws RemoteException {
    }

    public void y0(ah callback) throws RemoteException {
        this.callback = callback;
    }

    /**
     * Loads one app-open ad. An empty ad unit id fails as an invalid request; any other id
     * delivers an ad. Both are posted on the main looper to the registered callback.
     */
    public void W(bq request) throws RemoteException {
        ah callback = this.callback;
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adUnitId)) {
            handler.post(() -> callback.a.onAdFailedToLoad(new LoadAdError(1, "Invalid request: the ad unit id is empty.")));
        } else {
            a_2 ad = new a_2();
            handler.post(() -> callback.a.onAdLoaded(ad));
        }
    }
}

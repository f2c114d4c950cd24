// Stand-in for the ads SDK's loaded interstitial ad (a plain stand-in, no ad server).
package c.d.b.b.a.u;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;

public class c_2 extends c.d.b.b.a.a0.a_2 {
    /** Loads an interstitial; an empty ad unit id fails as an invalid request. */
    public static void d(Context context, String adUnitId, a_2 request, d_2 callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adUnitId)) {
            handler.post(() -> callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: the ad unit id is empty.")));
        } else {
            c_2 ad = new c_2();
            handler.post(() -> callback.onAdLoaded(ad));
        }
    }
}

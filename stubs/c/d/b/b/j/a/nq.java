// Stand-in for the ads SDK's native ad loader (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;

public final class nq {
    private final oq builder;

    public nq(oq builder) {
        this.builder = builder;
    }

    /**
     * Loads one native ad. An empty ad unit id fails as an invalid request; any other id delivers
     * a placeholder ad. Both are posted on the main looper to the registered listeners.
     */
    public void a(bq request) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(builder.adUnitId)) {
            km listener = builder.adListener;
            if (listener != null) {
                handler.post(() -> listener.a.onAdFailedToLoad(new LoadAdError(1, "Invalid request: the ad unit id is empty.")));
            }
        } else {
            a50 listener = builder.nativeListener;
            if (listener != null) {
                z40 ad = new z40("Placeholder ad", "An ad shown without an ad server.", "Open",
                        "Advertiser", "Store", new y40(new ColorDrawable(Color.GRAY)));
                handler.post(() -> listener.a.onNativeAdLoaded(ad));
            }
        }
    }
}

// Stand-in for the ads SDK's full-screen ad, the base of the interstitial and the app-open ad
// (a plain stand-in, no ad server).
package c.d.b.b.a.a0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class a_2 {
    /** Test hook: while set, every show fails and says so. */
    public static boolean failShowsForTest;
    private FullScreenContentCallback callback;

    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad: reports it shown, then dismissed (or its failure), on the main looper. */
    public void c(Activity activity) {
        FullScreenContentCallback callback = this.callback;
        // With no callback nothing is shown, where the SDK still shows the ad.
        if (callback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        if (failShowsForTest) {
            AdError error = new AdError(0, "The ad could not be shown.");
            handler.post(() -> callback.onAdFailedToShowFullScreenContent(error));
            return;
        }
        handler.post(callback::onAdShowedFullScreenContent);
        handler.post(callback::onAdDismissedFullScreenContent);
    }
}

package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.priroto.screen.mirroring.Activity.AutoModeProcessActivity;

public class AutoModeFullScreenCallback extends FullScreenContentCallback {
    public final AutoModeProcessActivity activity;

    public AutoModeFullScreenCallback(AutoModeProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.e("TAG", "The ad was dismissed.");
        // The activity finishes through finishIfDefault after a dismissal or a failed show.
        activity.finishIfDefault();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        // Make sure to set your reference to null so you don't
        // show it a second time.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }


    /**
     * A failed show goes on as a dismissal does. interstitialAd stays set.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "The ad failed to show.");
        activity.finishIfDefault();
    }
}

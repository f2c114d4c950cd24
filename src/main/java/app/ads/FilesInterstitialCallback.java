/*
 * Moves FilesActivity on once its interstitial ad is out of the way. Both dismissal and a failure
 * to show call navigateToTarget, so the user moves on whether or not the ad appears. When the ad
 * does show, the activity's interstitialAd field is cleared so the same ad object is not shown a
 * second time.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.priroto.screen.mirroring.Activity.FilesActivity;

public class FilesInterstitialCallback extends FullScreenContentCallback {
    public final FilesActivity activity;

    public FilesInterstitialCallback(FilesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.e("TAG", "The ad was dismissed.");
        activity.navigateToTarget();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "The ad failed to show.");
        activity.navigateToTarget();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Make sure to set your reference to null so you don't
        // show it a second time.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

/*
 * Handles full-screen ad events for SplashScreenActivity, in the same way as the image preview
 * callback. The splash finishes when the ad is dismissed or fails to show. The activity's
 * interstitialAd is cleared once the ad is on screen.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class SplashAdCallback extends FullScreenContentCallback
{

    public final SplashScreenActivity activity;

    public SplashAdCallback(SplashScreenActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        Log.e("TAG", "The ad was dismissed.");
        // Dismissal, or a failure to show, finishes the splash; StartActivity was already started
        // before this ad was shown.
        activity.finish();
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.e("TAG", "The ad failed to show.");
        activity.finish();
    }


    @Override
    public void onAdShowedFullScreenContent()
    {
        // Nulling the field at show time leaves the activity with no reference to the ad already
        // shown.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

/*
 * Full-screen callback for the VideoSelectActivity interstitial. Once the ad appears,
 * interstitialAd is cleared, so a later attempt will not reuse it. Whether the ad is closed or
 * never shows, the same finishOrOpenPlayer call follows, so the screen's next step does not depend
 * on the ad. All three events also log under the tag TAG.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.priroto.screen.mirroring.Activity.VideoSelectActivity;

public class VideoSelectInterstitialCallback extends FullScreenContentCallback
{

    public final VideoSelectActivity activity;

    public VideoSelectInterstitialCallback(VideoSelectActivity activity)
    {

        this.activity = activity;
    }
    @Override
    public void onAdDismissedFullScreenContent()
    {
        Log.e("TAG", "The ad was dismissed.");
        // Dismissal and a failure to show both continue to finishOrOpenPlayer.
        activity.finishOrOpenPlayer();
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.e("TAG", "The ad failed to show.");
        activity.finishOrOpenPlayer();
    }


    @Override
    public void onAdShowedFullScreenContent()
    {
        // The activity's interstitialAd field is cleared as soon as the ad appears, before it is
        // dismissed.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

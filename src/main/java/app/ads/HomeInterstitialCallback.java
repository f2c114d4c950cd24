/*
 * Full-screen callback for the Home screen's interstitial. Showing the ad clears
 * HomeActivity.interstitialAd, so later clicks go straight through until a new load fills the
 * field. Both exit paths resume through openNextActivity, which reads the target recorded before
 * the ad, so the user still reaches the screen that was clicked.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.priroto.screen.mirroring.Activity.HomeActivity;

public class HomeInterstitialCallback extends FullScreenContentCallback
{

    public final HomeActivity activity;

    public HomeInterstitialCallback(HomeActivity activity)
    {

        this.activity = activity;
    }
    @Override
    public void onAdDismissedFullScreenContent()
    {
        Log.e("TAG", "The ad was dismissed.");
        // Dismissal and a failure to show both move on to the next screen.
        activity.openNextActivity();
    }


    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.e("TAG", "The ad failed to show.");
        activity.openNextActivity();
    }


    @Override
    public void onAdShowedFullScreenContent()
    {
        // Clears the activity's reference as soon as the ad appears, before it is dismissed.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

/*
 * Reacts to full-screen ad events for ImagePreviewActivity. The preview closes once the ad is
 * dismissed or cannot be shown, and the activity's interstitialAd reference is cleared as soon as
 * the ad appears.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.priroto.screen.mirroring.Activity.ImagePreviewActivity;

public class ImagePreviewAdCallback extends FullScreenContentCallback
{

    public final ImagePreviewActivity activity;

    public ImagePreviewAdCallback(ImagePreviewActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent()
    {
        Log.e("TAG", "The ad was dismissed.");
        // Dismissing the ad, or failing to show it, closes the preview.
        activity.finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        Log.e("TAG", "The ad failed to show.");
        activity.finish();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the field at show time leaves the activity holding no reference to an ad that
        // has already appeared.
        activity.interstitialAd = null;
        Log.e("TAG", "The ad was shown.");
    }
}

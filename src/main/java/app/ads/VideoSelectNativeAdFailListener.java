/*
 * Logs an error when a native ad for VideoSelectActivity fails to load. No other ad event is
 * overridden, so the screen is left unchanged on failure.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.VideoSelectActivity;

public class VideoSelectNativeAdFailListener extends AdListener
{

    public VideoSelectNativeAdFailListener(VideoSelectActivity activity)
    {

    }
    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

/*
 * Logs an error when a native ad for VideosActivity fails to load. No other ad event is
 * overridden, so nothing on screen changes on failure.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.VideosActivity;

public class VideosNativeAdFailListener extends AdListener
{

    public VideosNativeAdFailListener(VideosActivity activity)
    {

    }
    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

/*
 * Handles a failed native ad load for FilesActivity only by logging an error; the ad container is
 * never touched here, so nothing new is shown.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.FilesActivity;

public class FilesNativeAdFailedListener extends AdListener {
    public FilesNativeAdFailedListener(FilesActivity filesActivity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }


}

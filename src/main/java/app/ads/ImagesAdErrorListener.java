/*
 * Logs a failed native ad load and nothing else. The activity passed in is ignored, so the images
 * screen keeps its current ad views.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.ImagesActivity;

public class ImagesAdErrorListener extends AdListener {
    public ImagesAdErrorListener(ImagesActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

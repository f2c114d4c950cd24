/*
 * Logs a native ad load failure and nothing else. The constructor ignores its activity, so the
 * preview screen's ad views stay as they were.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.ImagePreviewActivity;

public class ImagePreviewAdErrorListener extends AdListener {
    public ImagePreviewAdErrorListener(ImagePreviewActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

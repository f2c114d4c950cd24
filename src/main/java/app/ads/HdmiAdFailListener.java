/*
 * Ad listener for the HDMI screen that only logs a fixed error when a native ad fails to load. The
 * activity passed in is not kept.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.HDMIActivity;

public class HdmiAdFailListener  extends AdListener {


    public HdmiAdFailListener(HDMIActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The tag and message are the same for every failure, and the LoadAdError details are not
        // logged.
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

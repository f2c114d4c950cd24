/*
 * Ad listener for the home screen that logs one fixed error line when a native ad fails to load.
 * The activity argument is ignored.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.HomeActivity;

public class HomeAdFailListener  extends AdListener {

    public HomeAdFailListener(HomeActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only this constant message is written, and the LoadAdError argument is not used.
        Log.e("Unified Native:", "Failed to load native ad!");
    }
}

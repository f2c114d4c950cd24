/*
 * Handles a result for the splash screen. It logs both result fields, and only when field a is 0
 * does it call d with REMOVE_ADS and true, then ask the activity to schedule navigation. Any other
 * result is only logged.
 */
package app.ads;

import android.util.Log;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class ProductPurchaseListener  implements c.a.a.a.b_2
{
    public final SplashScreenActivity activity;

    public ProductPurchaseListener(SplashScreenActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void a(c.a.a.a.g result)
    {
        Log.e("result", result.a + "::" + result.b);
        if (result.a == 0)
        {
            c.b.a.a.b_2.b().d("REMOVE_ADS", true);
            activity.scheduleNavigation();
        }
    }
}

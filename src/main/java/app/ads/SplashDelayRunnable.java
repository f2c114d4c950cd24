/*
 * When run, opens the main activity through SplashScreenActivity only if isNavigating is still
 * set. A path that cleared the flag first stops it.
 */
package app.ads;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

public class SplashDelayRunnable implements Runnable
{
    public final SplashScreenActivity activity;

    public SplashDelayRunnable(SplashScreenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.isNavigating)
        {
            SplashScreenActivity.openMainActivity(activity);
        }
    }
}

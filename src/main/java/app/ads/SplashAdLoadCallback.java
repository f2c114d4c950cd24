/*
 * Decides how the splash screen moves on, depending on how the ad load ends. On failure it waits
 * 3000 ms on the main thread, then opens the main activity if isNavigating is still set. On
 * success, it starts StartActivity and hands the ad a SplashAdCallback, but only while navigating
 * and at least STARTED. That path clears isNavigating, so later checks of the flag here and in
 * SplashDelayRunnable no longer navigate.
 */
package app.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.SplashScreenActivity;
import com.priroto.screen.mirroring.Activity.StartActivity;

import com.priroto.screen.mirroring.Utils.AppConfig;

public class SplashAdLoadCallback extends c.d.b.b.a.u.d_2
{

    public final SplashScreenActivity activity;

    public SplashAdLoadCallback(SplashScreenActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        activity.interstitialAd = null;
        // The flag is read when the 3000 ms delay ends, not now. A navigation that clears it in
        // the meantime is therefore not repeated.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (activity.isNavigating)
                {
                    SplashScreenActivity.openMainActivity(activity);
                }
            }
        }, 3000L);
    }

    @Override
    public void onAdLoaded(Object data)
    {
        activity.interstitialAd = (c.d.b.b.a.u.c_2) data;
        // compareTo >= 0 holds for STARTED and RESUMED, so the ad path runs only while the
        // activity is visible. In any other state the ad is just stored.
        boolean isLifecycleAtLeastStarted = activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0;
        if (activity.isNavigating && isLifecycleAtLeastStarted)
        {
            // Clearing the flag before StartActivity starts stops the delayed runnables, which
            // both check it, from opening the main activity as well.
            activity.isNavigating = false;
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.isNavigating = false;
            if (activity.interstitialAd != null)
            {
                activity.interstitialAd.a(new SplashAdCallback(activity));
            }
            activity.interstitialAd.c(activity);
            // showSplashAd is switched off, and overridePendingTransition(0, 0) removes the
            // animation for this activity switch.
            AppConfig.showSplashAd = false;
            activity.overridePendingTransition(0, 0);
        }
    }
}

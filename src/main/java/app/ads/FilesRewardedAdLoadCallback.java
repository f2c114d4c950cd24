package app.ads;

import com.priroto.screen.mirroring.Activity.FilesActivity;

public class FilesRewardedAdLoadCallback extends c.d.b.b.a.u.d_2 {
    public final FilesActivity activity;

    public FilesRewardedAdLoadCallback(FilesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(Object rew) {
        c.d.b.b.a.u.c_2 mInterstitialAd = (c.d.b.b.a.u.c_2) rew;
        activity.interstitialAd = mInterstitialAd;
    }

    @Override
    public void a(c.d.b.b.a.m adError) {
        // Handle the error.
        activity.interstitialAd = null;
    }
}

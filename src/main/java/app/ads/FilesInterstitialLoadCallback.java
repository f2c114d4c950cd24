package app.ads;

import com.priroto.screen.mirroring.Activity.FilesActivity;

public class FilesInterstitialLoadCallback extends c.d.b.b.a.u.d_2 {
    public final FilesActivity activity;

    public FilesInterstitialLoadCallback(FilesActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (c.d.b.b.a.u.c_2) ad;
    }

    @Override
    public void a(c.d.b.b.a.m adError) {
        // Handle the error.
        activity.interstitialAd = null;
    }
}

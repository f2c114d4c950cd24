/*
 * Records the outcome of an ad load on ImagePreviewActivity. A loaded object, cast to c_2, becomes
 * the activity's interstitialAd, while a failure sets that field to null.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.priroto.screen.mirroring.Activity.ImagePreviewActivity;

public class ImagePreviewAdLoadCallback extends c.d.b.b.a.u.d_2
{

    public final ImagePreviewActivity activity;

    public ImagePreviewAdLoadCallback(ImagePreviewActivity activity)
    {

        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        activity.interstitialAd = null;

    }

    @Override
    public void onAdLoaded(Object data)
    {
        activity.interstitialAd = (c.d.b.b.a.u.c_2) data;
    }
}

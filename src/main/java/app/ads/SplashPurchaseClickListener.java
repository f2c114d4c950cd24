/*
 * Cancels the dialog, then asks the splash activity's billingClient, through d, about the single
 * product "ad.free" of type "inapp", handing the answer to SplashSkuListener. The one-item list is
 * copied into a new list before that list is stored in field b of the c.a.a.a.i parameters.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.priroto.screen.mirroring.Activity.SplashScreenActivity;

import java.util.ArrayList;

public class SplashPurchaseClickListener implements View.OnClickListener {
    public final SplashScreenActivity activity;
    public final Dialog dialog;

    public SplashPurchaseClickListener(SplashScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        // Query the details of the ad-free product.
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add("ad.free");
        ArrayList<String> skus = new ArrayList<>(skuList);
        c.a.a.a.c_2 billingClient = activity.billingClient;
        c.a.a.a.i params = new c.a.a.a.i();
        params.a = "inapp";
        params.b = skus;
        billingClient.d(params, new SplashSkuListener(activity));
    }
}

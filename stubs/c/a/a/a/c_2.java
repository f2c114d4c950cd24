// Stand-in for the billing library's abstract client.
package c.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public abstract class c_2 {
    /** Consumes a purchase. */
    public abstract void a(a_2 params, b_2 listener);

    /** Launches the purchase flow. */
    public abstract g b(Activity activity, f params);

    /** Owned purchases of a product type. */
    public abstract Purchase.a_2 c(String type);

    /** Queries product details. */
    public abstract void d(i params, j listener);

    /** Starts the connection. */
    public abstract void e(e_2 listener);

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return b(activity, params);
    }
}

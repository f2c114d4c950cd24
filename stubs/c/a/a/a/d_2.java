// Stand-in for the billing library's client. It answers unpaid: nothing is owned and every purchase
// flow is cancelled, unless a test says otherwise through the ...ForTest methods.
package c.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends c_2 {
    private static final List<Purchase> owned = new ArrayList<>();
    private static Integer nextFlowCode;
    private static List<Purchase> nextFlowPurchases;

    private final h purchasesListener;

    public d_2(Object unused, Context context, h purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test only: makes a purchase owned. */
    public static void setOwnedForTest(Purchase purchase) {
        owned.add(purchase);
    }

    /** Test only: the next purchase flow reports this code and these purchases. */
    public static void setNextFlowResultForTest(int code, List<Purchase> purchases) {
        nextFlowCode = code;
        nextFlowPurchases = purchases;
    }

    /** Test only: back to nothing owned and cancelled flows. */
    public static void resetForTest() {
        owned.clear();
        nextFlowCode = null;
        nextFlowPurchases = null;
    }

    @Override
    public void e(e_2 listener) {
        // Reports setup done at once on the caller's thread, where the billing library answers
        // later on the main thread.
        listener.a(new g(0, ""));
    }

    @Override
    public Purchase.a_2 c(String type) {
        List<Purchase> list = new ArrayList<>();
        if ("inapp".equals(type)) {
            list.addAll(owned);
        }
        return new Purchase.a_2(list);
    }

    @Override
    public void d(i params, j listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.b) {
                JSONObject json = new JSONObject();
                json.put("productId", sku);
                json.put("type", params.a);
                // No store to ask, so no price is known.
                json.put("price", "");
                details.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.a(new g(0, ""), details);
    }

    @Override
    public g b(Activity activity, f params) {
        g result;
        List<Purchase> purchases;
        if (nextFlowCode != null) {
            result = new g(nextFlowCode, "");
            purchases = nextFlowPurchases;
            nextFlowCode = null;
            nextFlowPurchases = null;
        } else {
            result = new g(1, "User canceled");
            purchases = null;
        }
        // Calls the purchases listener before returning, where the library calls it only when the
        // user ends the flow.
        purchasesListener.e(result, purchases);
        return result;
    }

    @Override
    public void a(a_2 params, b_2 listener) {
        for (int n = 0; n < owned.size(); n++) {
            if (params.a.equals(owned.get(n).b())) {
                owned.remove(n);
                break;
            }
        }
        listener.a(new g(0, ""));
    }
}

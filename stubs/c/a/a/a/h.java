// Stand-in for the billing library's purchases-updated listener.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void e(g result, List<Purchase> purchases);
}

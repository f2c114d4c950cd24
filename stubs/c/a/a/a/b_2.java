// Stand-in for the billing library's consume listener. Implementers override either a(g) or
// a(BillingResult); the client calls a(g), which hands on to a(BillingResult) when not overridden.
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public interface b_2 {
    default void a(g result) {
        a((BillingResult) result);
    }

    default void a(BillingResult result) {
    }
}

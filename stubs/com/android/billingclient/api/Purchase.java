// Stand-in for the billing library's Purchase and its query result Purchase.a_2.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String productId;
    private final String token;
    private final int state;
    private final boolean acknowledged;

    /**
     * This stub builds a purchase from plain fields, while the billing library's Purchase is built
     * from the purchase JSON and its signature.
     */
    public Purchase(String productId, String token, int state, boolean acknowledged) {
        this.productId = productId;
        this.token = token;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    /** Purchase state: 1 = purchased. */
    public int a() {
        return state;
    }

    public String b() {
        return token;
    }

    public String c() {
        return productId;
    }

    public boolean d() {
        return acknowledged;
    }

    @Override
    public String toString() {
        return "Purchase{productId=" + productId + ", state=" + state + ", acknowledged=" + acknowledged + "}";
    }

    /** Result of a purchases query: the owned purchases. */
    public static class a_2 {
        public final List<Purchase> a;

        public a_2(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}

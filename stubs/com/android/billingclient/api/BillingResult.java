// Stand-in for the billing library's BillingResult (shrunk name c.a.a.a.g extends it).
package com.android.billingclient.api;

public class BillingResult {
    public int a;
    public String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}

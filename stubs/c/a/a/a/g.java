// Stand-in for the billing library's result (shrunk name of BillingResult): a response code and a debug message.
package c.a.a.a;

import com.android.billingclient.api.BillingResult;

public class g extends BillingResult {
    public g(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}

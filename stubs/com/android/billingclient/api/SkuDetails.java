// Stand-in for the billing library's SkuDetails: a product described by a JSON object.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        // An empty productId is accepted here, while the billing library throws
        // IllegalArgumentException.
        this.b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }
}

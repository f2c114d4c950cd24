// Stand-in for the ads SDK's ad error (a plain stand-in, no ad server).
package com.google.android.gms.ads;

public class AdError {
    /**
     * Code and message are dropped here, while the ads SDK's AdError keeps them for getCode and
     * getMessage.
     */
    public AdError(int code, String message) {
    }
}

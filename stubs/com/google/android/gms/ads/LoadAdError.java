// Stand-in for the ads SDK's load error (a plain stand-in, no ad server).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

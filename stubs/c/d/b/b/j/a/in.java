// Stand-in for the ads SDK's factory of app-open ad managers (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.content.Context;

public final class in {
    private final String adUnitId;

    public in(on clientApi, Context context, sm adSize, String adUnitId, x10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public lo d(Context context, boolean remote) {
        return new lo(adUnitId);
    }
}

// Stand-in for the ads SDK's factory of native ad loader builders (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.content.Context;

public final class ln {
    private final String adUnitId;

    public ln(on clientApi, Context context, String adUnitId, x10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public ho d(Context context, boolean remote) {
        return new ho(adUnitId);
    }
}

// Stand-in for the ads SDK's native ad loader builder (a plain stand-in, no ad server).
package c.d.b.b.j.a;

import android.os.RemoteException;

public class ho extends oq {
    public ho(String adUnitId) {
        super(adUnitId);
    }

    public void j3(a50 listener) throws RemoteException {
        nativeListener = listener;
    }

    /** The options have no effect without an ad server. */
    public void v3(wt nativeAdOptions) throws RemoteException {
    }

    public void m1(km listener) throws RemoteException {
        adListener = listener;
    }

    public nq b() throws RemoteException {
        return new nq(this);
    }
}

// Stand-in for the ads SDK's native ad loader (a plain stand-in, no ad server).
package c.d.b.b.a;

import android.content.Context;

import c.d.b.b.j.a.bq;
import c.d.b.b.j.a.nq;
import c.d.b.b.j.a.rm;

public class e_2 {
    private final Context context;
    private final nq loader;
    private final rm requests;

    public e_2(Context context, nq loader, rm requests) {
        this.context = context;
        this.loader = loader;
        this.requests = requests;
    }

    public void a(f request) {
        b(request.a());
    }

    public void b(bq request) {
        loader.a(requests.a(context, request));
    }
}

// Stand-in for the licences library's WebChromeClient: keeps the context.
package d.a.a;

import android.content.Context;
import android.webkit.WebChromeClient;

public class e_2 extends WebChromeClient {
    public final Context a;

    public e_2(Context context) {
        this.a = context;
    }
}

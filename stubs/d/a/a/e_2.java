// Stand-in for the licences library's WebChromeClient.
package d.a.a;

import android.content.Context;
import android.webkit.WebChromeClient;

public class e_2 extends WebChromeClient {
    public e_2(Context context) {
    }
}

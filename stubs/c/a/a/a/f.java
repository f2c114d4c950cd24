// Stand-in for the billing library's flow parameters (shrunk name) and their builder f.a_2.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

public class f {
    public static class a_2 {
        public a_2 b(SkuDetails skuDetails) {
            return this;
        }

        public f a() {
            return new f();
        }
    }
}

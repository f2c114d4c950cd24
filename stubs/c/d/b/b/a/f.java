// Stand-in for the ads SDK's ad request and its builder (a plain stand-in, no ad server).
package c.d.b.b.a;

import android.os.Bundle;

import c.d.b.b.j.a.bq;

public class f {
    public final bq a;

    public f(a_2 builder) {
        a = new bq(new Bundle(builder.a));
    }

    public bq a() {
        return a;
    }

    /** The extras given to the builder for this adapter class, or null. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return a.a.getBundle(adapterClass.getName());
    }

    public static class a_2 {
        /** Network extras, one bundle per adapter class name. */
        final Bundle a = new Bundle();

        public a_2 a(Class<?> adapterClass, Bundle extras) {
            a.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public f b() {
            return new f(this);
        }
    }
}

// Stand-in for the in-app update library's component: gives the update manager through f.a().
package c.d.b.d.a.a;

public class r {
    public final a_2 f;

    public r(g contextModule) {
        this.f = new a_2(new b_2(contextModule.a));
    }

    /** Provider of the update manager. */
    public static class a_2 {
        private final b_2 manager;

        public a_2(b_2 manager) {
            this.manager = manager;
        }

        public b_2 a() {
            return manager;
        }
    }
}

// Stand-in for the ads SDK's precondition checks (a plain stand-in, no ad server).
package c.d.b.b.a;

public final class o {
    private o() {
    }

    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}

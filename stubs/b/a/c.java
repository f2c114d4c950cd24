// Stands in for the AndroidX OnBackPressedDispatcher (shrunk name). Nothing registers callbacks
// here, so a press always goes to the fallback: the platform's default back handling.
package b.a;

public class c {
    private final Runnable fallback;

    public c(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Handles a back press. */
    public void a() {
        fallback.run();
    }
}

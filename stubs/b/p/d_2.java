// Stands in for the AndroidX GeneratedAdapter (shrunk name): calls an observer's annotated methods.
package b.p;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface d_2 {
    void a(LifecycleOwner source, Lifecycle.Event event, boolean onAny, n logger);
}

// Stands in for the AndroidX MethodCallsLogger (shrunk name): which methods were already called.
package b.p;

import java.util.HashMap;
import java.util.Map;

public class n {
    public Map<String, Integer> a = new HashMap<>();
}

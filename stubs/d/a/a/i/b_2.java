// Stand-in for the licences library's list of notices.
package d.a.a.i;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<a_2> a = new ArrayList<>();
}

// Stand-in for the billing library's product-details query parameters: product type and product ids.
package c.a.a.a;

import java.util.List;

public class i {
    public String a;
    public List<String> b;
}

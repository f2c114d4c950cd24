// Stand-in for the billing library's consume parameters: the purchase token.
package c.a.a.a;

public class a_2 {
    public String a;
}

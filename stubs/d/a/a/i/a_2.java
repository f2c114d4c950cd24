// Stand-in for the licences library's notice: name, url, copyright and license text.
package d.a.a.i;

public class a_2 {
    public String a;
    public String b;
    public String c;
    public String d;
}

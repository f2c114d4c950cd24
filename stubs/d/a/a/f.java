// Stand-in for the licences library's dialog; f.a_2.a builds the HTML page from the
// notices.
package d.a.a;

import android.content.Context;

import d.a.a.i.b_2;

public class f {
    public f(Context context, String html, String title, String close, int theme, int dividerColor, Object extra) {
    }

    public static class a_2 {
        /** The two flags are not used by this stand-in. */
        public static String a(Context context, b_2 notices, boolean flag1, boolean flag2, String style) {
            StringBuilder html = new StringBuilder();
            html.append("<html><head><style>").append(style).append("</style></head><body>");
            for (d.a.a.i.a_2 notice : notices.a) {
                html.append("<ul><li>").append(escape(notice.a));
                if (notice.b != null) {
                    html.append(" (<a href=\"").append(escape(notice.b)).append("\">")
                            .append(escape(notice.b)).append("</a>)");
                }
                html.append("</li></ul><pre>");
                if (notice.c != null) {
                    html.append(escape(notice.c)).append("<br/><br/>");
                }
                html.append(escape(notice.d)).append("</pre>");
            }
            html.append("</body></html>");
            return html.toString();
        }

        private static String escape(String text) {
            if (text == null) {
                return "";
            }
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("'", "&#39;");
        }
    }
}

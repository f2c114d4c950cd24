// Stand-in for a shared helper class: keeps the update component, checks for null, and reads the
// licences notices XML.
package c.d.b.c;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class a_2 {
    public static c.d.b.d.a.a.r a;

    public static void u(Object object, Class<?> type) {
        if (object == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    /** Reads <notices> with <notice> elements; the parser stands on the <notices> start tag. */
    public static d.a.a.i.b_2 D(XmlPullParser parser) throws XmlPullParserException, IOException {
        d.a.a.i.b_2 notices = new d.a.a.i.b_2();
        parser.require(XmlPullParser.START_TAG, null, "notices");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if ("notice".equals(parser.getName())) {
                notices.a.add(readNotice(parser));
            } else {
                skip(parser);
            }
        }
        return notices;
    }

    private static d.a.a.i.a_2 readNotice(XmlPullParser parser) throws XmlPullParserException, IOException {
        // Unlike the library, this does not check that the parser stands on a <notice> start tag.
        d.a.a.i.a_2 notice = new d.a.a.i.a_2();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("name".equals(name)) {
                notice.a = parser.nextText();
            } else if ("url".equals(name)) {
                notice.b = parser.nextText();
            } else if ("copyright".equals(name)) {
                notice.c = parser.nextText();
            } else if ("license".equals(name)) {
                // Keeps the element text as a string; the licences library resolves this name to a
                // licence object.
                notice.d = parser.nextText();
            } else {
                skip(parser);
            }
        }
        return notice;
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth != 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}

/*
 * A single public array holding two integer resource ids.
 */
package app.ids;

// Attribute resource ids.
public final class ResourceIds {
    public static final int[] themeIds = {
            2130903643,
            2130903644
    };
}

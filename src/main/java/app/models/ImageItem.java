/*
 * Plain data holder. selected is public and mutable, so it can be flipped in place, and nothing is
 * checked.
 */
package app.models;

/**
 * One image or video from the media store.
 */
public class ImageItem {
    public long id;
    public String name;
    public String path;
    public boolean selected;

    public ImageItem(long id, String name, String path, boolean selected) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.selected = selected;
    }
}

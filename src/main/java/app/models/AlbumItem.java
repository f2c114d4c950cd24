/*
 * Plain data holder: fields are public and mutable, and the constructor stores its arguments
 * without checks.
 */
package app.models;

/**
 * One media album: its bucket name, the path of its cover file and its item count.
 */
public class AlbumItem {
    public String name;
    public String path;
    public int size;

    public AlbumItem(String name, String path, int size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}

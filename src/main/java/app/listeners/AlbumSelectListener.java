/*
 * Callback through which the name of a chosen album is passed back.
 */
package app.listeners;

public interface AlbumSelectListener {
    void onAlbumSelected(String name);
}

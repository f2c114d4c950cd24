/*
 * Callback through which the path of a chosen image is passed back.
 */
package app.listeners;

public interface ImageSelectListener {
    void onImageSelected(String path);
}

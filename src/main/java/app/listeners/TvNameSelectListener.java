/*
 * Callback without arguments, so implementers cannot tell which name was chosen.
 */
package app.listeners;

public interface TvNameSelectListener {
    void onTvNameSelected();
}

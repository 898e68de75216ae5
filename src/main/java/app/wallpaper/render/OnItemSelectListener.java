/*
 * Callback for a selection by list index; WallpaperItemSelectListener implements it.
 */
package app.wallpaper.render;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}

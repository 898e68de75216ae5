/*
 * Streams an image from a content URI straight into the system wallpaper.
 */
package app.ui.adapters;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the device wallpaper from an image.
 */
public class WallpaperSetter {

    /** Sets the image at uri as the wallpaper; throws when it can't be read or set. */
    public void setWallpaper(Uri uri, Context context) throws IOException {
        // The stream is closed whether setStream succeeds or throws, and a read or set failure
        // reaches the caller as an IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            WallpaperManager.getInstance(context).setStream(in);
        }
    }
}

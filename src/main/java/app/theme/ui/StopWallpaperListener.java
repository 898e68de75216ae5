/*
 * Turns the LED wallpaper off when tapped. It unchecks the fragment's wallpaper switch, marks the
 * wallpaper inactive and clears the current system wallpaper. If the window-manager service is
 * running, it also stops that service and stores false under ChangeWindowManager.
 */
package app.theme.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.prefs.PrefsHelper;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;

import java.util.Objects;

public class StopWallpaperListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        fragment.wallpaperSwitch.setChecked(false);
        fragment.wallpaperInactive = true;
        fragment.wallpaperSwitch.setChecked(false);
        // Any exception from WallpaperManager.clear is caught and dropped, so a failure to reset
        // the system wallpaper does not prevent the service shutdown that follows.
        try {
            WallpaperManager thisWallpaperManager = WallpaperManager.getInstance(fragment.getContext());
            thisWallpaperManager.clear();
        } catch (Exception e) {
        }
        fragment.wallpaperInactive = true;
        // The service is stopped and the preference cleared only when the service is running;
        // otherwise ChangeWindowManager keeps its stored value.
        if (fragment.isServiceRunning(MyWallpaperWindowMService.class)) {
            Intent stopIntent = new Intent(fragment.getContext(), MyWallpaperWindowMService.class);
            stopIntent.setAction("test.action.stop");
            Context context = fragment.getContext();
            Objects.requireNonNull(context);
            context.stopService(stopIntent);
            PrefsHelper.putBoolean("ChangeWindowManager", false, fragment.getContext());
        }
    }

    public StopWallpaperListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    public final ThemeListFragment fragment;
}

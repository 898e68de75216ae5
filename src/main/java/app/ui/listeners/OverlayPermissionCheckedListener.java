/*
 * Turning the switch on does one of two things. Without the draw-over-other-apps permission, it
 * opens the system screen to grant it. If the permission is already granted, it resets the
 * wallpaper when the wallpaper switch is on, sets the "ChangeWindowManager" preference the other
 * listeners check before broadcasting, and starts the overlay service. Turning the switch off does
 * nothing here.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;

public class OverlayPermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public OverlayPermissionCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (!Settings.canDrawOverlays(activity)) {
                // If do not have grant then call the activity
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                // On this path "ChangeWindowManager" is not set. The outcome of the settings
                // screen comes back through the activity's result callback.
                activity.startActivityForResult(myIntent, 5469);
            } else {
                if (activity.wallpaperSwitch.isChecked()) activity.resetWallpaper();
                PrefsHelper.putBoolean("ChangeWindowManager", true, activity);
                activity.startOverlayService();
            }
        }
    }
}

/*
 * On a click, sets the activity's background mode to 2, saves that under the "background"
 * preference, clears imageSelected and then calls applyWallpaperWithPermission.
 */
package app.ui.listeners;

import android.view.View;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class BackgroundColorClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public BackgroundColorClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.background = 2;
        PrefsHelper.putInt("background", 2, activity);
        activity.imageSelected = false;
        activity.applyWallpaperWithPermission();
    }
}

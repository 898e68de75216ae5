/*
 * Opens the Backgroundimage screen, then switches the activity to background mode 3, saves it
 * under "background" and sets imageSelected before calling applyWallpaperWithPermission.
 * BackgroundColorClickListener follows the same steps with mode 2 and clears the flag instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Backgroundimage;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class BackgroundImageClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public BackgroundImageClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // startActivity only queues the launch, so the mode and flag below are set within this
        // same click.
        activity.startActivity(new Intent(activity, Backgroundimage.class));
        activity.background = 3;
        PrefsHelper.putInt("background", 3, activity);
        activity.imageSelected = true;
        activity.applyWallpaperWithPermission();
    }
}

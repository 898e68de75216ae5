/*
 * Confirms leaving the screen. It allows back navigation, stops keeping the wallpaper running,
 * closes the dialog and then triggers back.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both flags are set before onBackPressed is called, so they already hold when back
        // handling runs.
        activity.backAllowed = true;
        activity.keepWallpaperRunning = false;
        dialogInterface.dismiss();
        activity.onBackPressed();
    }
}

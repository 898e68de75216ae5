/*
 * Closes the activity's theme-update dialog on any click. The activity must have created that
 * dialog before a click arrives.
 */
package app.ui.listeners;

import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class DismissClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateThemeDialog.dismiss();
    }
}

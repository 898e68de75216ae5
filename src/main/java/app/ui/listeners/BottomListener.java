/*
 * Handler for the bottom seek bar. Each progress change is saved under "bottom", copied to
 * activity.bottom and passed to the light engine's setCornerSize together with the current top
 * value. When the ChangeWindowManager preference is on, it also broadcasts
 * actionChangeWindowManager with ControlWindow set to Border.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class BottomListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public BottomListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PrefsHelper.putInt("bottom", i, activity);
        activity.bottom = i;
        activity.edgeLightView.lightEngine.setCornerSize(activity.top, i);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Seek-bar handler for speed. It halves the bar's progress, saves the result as "speed", stores it
 * on the activity and passes it to setRotation, then sends the Border broadcast when
 * ChangeWindowManager is on.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class SpeedListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public SpeedListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Integer division truncates, so progress 7 gives speed 3 and progress 1 gives 0, and each
        // pair of neighbouring positions maps to one speed.
        int newSpeed = i / 2;
        PrefsHelper.putInt("speed", newSpeed, activity);
        activity.speed = newSpeed;
        activity.edgeLightView.lightEngine.setRotation(newSpeed);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

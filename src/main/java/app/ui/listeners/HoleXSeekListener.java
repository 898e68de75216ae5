/*
 * Tracks the hole's horizontal position slider. Every progress change, whether from the user or
 * set in code, is saved as "holex" and copied to activity.holeX. It is drawn at once by
 * edgeLightView with the other stored hole values, followed by a broadcast when
 * "ChangeWindowManager" is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

public class HoleXSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public HoleXSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putInt("holex", progress, activity);
        activity.holeX = progress;
        // progress is passed directly; it equals activity.holeX after the assignment above.
        activity.edgeLightView.setHole(activity.holeShape,progress,activity.holeY,activity.holeRadius,activity.holeRadiusY,activity.holeCorner);
        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
            activity.sendBroadcast(in);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

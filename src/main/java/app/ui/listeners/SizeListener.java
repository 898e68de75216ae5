/*
 * Seek-bar handler for stroke size. Each change is saved as "size", copied to activity.size and
 * applied with setStrokeSize on the light engine. A Border-tagged actionChangeWindowManager
 * broadcast follows if ChangeWindowManager is enabled.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class SizeListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public SizeListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PrefsHelper.putInt("size", i, activity);
        activity.size = i;
        // The engine is reached through activity.edgeLightView, which must already be set when the
        // bar moves.
        activity.edgeLightView.lightEngine.setStrokeSize(i);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Handler for the first infility radius seek bar. It saves the value as "infilityradius", copies
 * it into activity.infilityRadius and passes it as the fourth argument of setInfility, reusing the
 * activity's shape, width, height and second radius. A Notch-tagged actionChangeWindowManager
 * broadcast is sent when ChangeWindowManager is true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfillRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public InfillRadiusListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PrefsHelper.putInt("infilityradius", i, activity);
        activity.infilityRadius = i;
        // A progress of 0 is passed on as it is; this method does no clamping.
        activity.edgeLightView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, i, activity.infilityRadiusB);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Seek-bar handler for infility height. Each change is saved under "infilityheight", copied to
 * activity.infilityHeight and sent to setInfility along with the shape, width and both radii the
 * activity already holds. With ChangeWindowManager on, it broadcasts actionChangeWindowManager
 * tagged Notch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfillHeightListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public InfillHeightListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // This runs for every progress change, including changes set from code, because the
        // fromUser flag b is ignored.
        PrefsHelper.putInt("infilityheight", i, activity);
        activity.infilityHeight = i;
        activity.edgeLightView.setInfility(activity.infilityShape, activity.infilityWidth, i, activity.infilityRadius, activity.infilityRadiusB);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

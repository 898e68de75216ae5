/*
 * Handler for the second infility radius seek bar. The value is saved under "infilityradiusb",
 * kept in activity.infilityRadiusB and passed as the last argument of setInfility, together with
 * the activity's current shape, width, height and first radius. The Notch broadcast is sent only
 * when the ChangeWindowManager preference is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfillRadiusBListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public InfillRadiusBListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        PrefsHelper.putInt("infilityradiusb", i, activity);
        activity.infilityRadiusB = i;
        // Field is assigned first so later listeners pass this value back in their own
        // setInfility calls.
        activity.edgeLightView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, i);

        // The preference is read on every change, so switching it takes effect on the next
        // movement of the bar.
        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

/*
 * Width counterpart of the infility seek bars. It saves the value under "infilitywidth", updates
 * activity.infilityWidth and passes the new width as the second argument of setInfility. It then
 * sends the Notch broadcast when ChangeWindowManager is enabled.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfillWidthListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public InfillWidthListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The preference is written before the view is updated, so the saved value matches the bar
        // even if setInfility throws.
        PrefsHelper.putInt("infilitywidth", i, activity);
        activity.infilityWidth = i;
        // The other infility values are read from activity fields that the sibling listeners keep
        // current.
        activity.edgeLightView.setInfility(activity.infilityShape, i, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

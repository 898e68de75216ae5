/*
 * Handler for the top seek bar. Each change is saved under "top", copied into activity.top and
 * applied through setCornerSize. When ChangeWindowManager is on, a Border-tagged
 * actionChangeWindowManager broadcast is sent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class TopListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public TopListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The fromUser flag b is ignored, so progress set from code is also saved and broadcast.
        PrefsHelper.putInt("top", i, activity);
        activity.top = i;
        // setCornerSize receives top and bottom together, so the stored bottom is passed with the
        // new top; BottomListener does the reverse.
        activity.edgeLightView.lightEngine.setCornerSize(i, activity.bottom);

        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}

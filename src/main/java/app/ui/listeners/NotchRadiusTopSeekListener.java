/*
 * Applies the notch top radius slider as it is. Each progress value is saved as "notchradiustop",
 * kept in notchRadiusTop and sent with the rest of the stored notch geometry to edgeLightView. A
 * broadcast follows when "ChangeWindowManager" is set. Unlike the bottom radius, there is no
 * inversion or range check.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

public class NotchRadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public NotchRadiusTopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each move also writes "No" under "holesharp" in preferences.
        PrefsHelper.putString(activity,"holesharp","No");
        PrefsHelper.putInt("notchradiustop", progress, activity);
        activity.notchRadiusTop = progress;
        activity.edgeLightView.setNotch(activity.checkNotch
                , activity.notchTop, activity.notchBottom
                , activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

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

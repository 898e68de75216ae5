/*
 * Derives the notch bottom radius from its slider by inversion. The stored radius is notchBottom
 * minus progress, so moving the slider up shrinks the radius. Progress above notchBottom is
 * ignored. Accepted values are saved as "notchradiusbottom", drawn through edgeLightView and
 * broadcast when "ChangeWindowManager" is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

public class NotchRadiusBottomSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public NotchRadiusBottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putString(activity,"holesharp","No");
        if (progress <= activity.notchBottom) {
            // Example: with notchBottom 80, progress 20 gives value_radius 60 and progress 80
            // gives 0. Progress 90 is skipped by the outer check.
            int value_radius = activity.notchBottom - progress;
            if (value_radius >= 0) {
                PrefsHelper.putInt("notchradiusbottom", value_radius, activity);
                activity.notchRadiusBottom = value_radius;
                activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTop,
                        activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

                if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
                    Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
                    activity.sendBroadcast(in);
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

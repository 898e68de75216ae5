/*
 * Handles the notch bottom slider, which takes effect only inside a window. Progress must be at
 * least 50 and at most notchTop, and must pass the isReady check. The bottom radius shifts with
 * the bottom so the gap between them stays the same. Both values are saved to preferences and the
 * activity, edgeLightView is redrawn with the full notch geometry, and a broadcast follows when
 * "ChangeWindowManager" is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

public class NotchBottomSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public NotchBottomSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every movement stores "No" under "holesharp", even when the value is out of range.
        PrefsHelper.putString(activity,"holesharp","No");
        // NotchTopSeekListener sets isReady to true, and reaching the current bottom clears it.
        // Example: with notchBottom 80 and isReady true, progress 70 is ignored. Progress 80
        // clears the flag and applies, and a later 70 then applies too.
        if (progress >= activity.notchBottom) activity.isReady = false;
        if (!activity.isReady && progress >= 50
                && progress <= activity.notchTop) {

            // RadiusBottom
            if (progress <= activity.notchRadiusBottom) {
                // The radius cannot exceed the new bottom, so it is clamped to progress and its
                // slider is moved to 0.
                activity.notchRadiusBottomSeek.setProgress(0);
                PrefsHelper.putInt("notchradiusbottom", progress, activity);
                activity.notchRadiusBottom = progress;
            } else {
                // Example: notchBottom 80 and notchRadiusBottom 30 give khoanachenh 50, so
                // progress 90 yields new_value 40 and keeps the 50 gap.
                int khoanachenh= activity.notchBottom - activity.notchRadiusBottom;
                int new_value = progress - khoanachenh;
                if (new_value >= 0) {
                    PrefsHelper.putInt("notchradiusbottom", new_value, activity);
                    activity.notchRadiusBottom = new_value;
                }
            }

            //setNOtchBottom
            PrefsHelper.putInt("notchbottom", progress, activity);
            activity.notchBottom = progress;
            activity.edgeLightView.setNotch(activity.checkNotch
                    , activity.notchTop, activity.notchBottom
                    , activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
                Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
                activity.sendBroadcast(in);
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

/*
 * Handles the notch top slider and ignores values below 55. An accepted value moves notchBottom
 * and notchRadiusBottom along with the top, keeping each one's previous distance from the old top,
 * and saves all three. It sets isReady, so NotchBottomSeekListener waits until its slider reaches
 * the new bottom. It then redraws edgeLightView and broadcasts when "ChangeWindowManager" is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

public class NotchTopSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public NotchTopSeekListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PrefsHelper.putString(activity,"holesharp","No");
        // The previous top comes from preferences. It must be read before "notchtop" is
        // overwritten further down, because both offsets are measured from it.
        int old_value_top = PrefsHelper.getInt2("notchtop", activity);
        // Values below 55 are ignored
        if (progress >= 55) {
            // When the new top does not exceed the bottom, the bottom is pulled to the top.
            // Example: bottom 80 and progress 70 make the bottom 70.
            if (progress <= activity.notchBottom) {
                //Chinh bottom
                activity.isReady = true;
                PrefsHelper.putInt("notchbottom", progress, activity);
                activity.notchBottom = progress;

            } else {
                // Example: old top 100, notchBottom 80 and progress 110 give 110 - (100 - 80) =
                // 90, so the bottom stays 20 below the top.
                int new_value = progress - (old_value_top - activity.notchBottom);
                if (new_value >= 0) {
                    //Thay đổi giá trị bottom
                    activity.isReady = true;
                    PrefsHelper.putInt("notchbottom", new_value, activity);
                    activity.notchBottom = new_value;
                }
            }

            // RadiusBottom
            if (progress <= activity.notchRadiusBottom) {
                PrefsHelper.putInt("notchradiusbottom", progress, activity);
                activity.notchRadiusBottomSeek.setProgress(0);
                activity.notchRadiusBottom = progress;
            } else {
                int new_value = progress - (old_value_top - activity.notchRadiusBottom);
                if (new_value >= 0) {
                    PrefsHelper.putInt("notchradiusbottom", new_value, activity);
                    activity.notchRadiusBottom = new_value;
                }
            }
            PrefsHelper.putInt("notchtop", progress, activity);
            activity.notchTop = progress;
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

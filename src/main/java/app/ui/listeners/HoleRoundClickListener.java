/*
 * Counterpart of the circle click handler for the rounded-rectangle hole. It unchecks circle,
 * shows the round controls including the corner label and seek bar, and labels the size slider
 * "Hole width". It then saves "round", redraws edgeLightView and broadcasts when
 * "ChangeWindowManager" is on.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

/**
 * Chọn hình hole rect bo góc
 *
 */
public class HoleRoundClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public HoleRoundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.circleCheck.isChecked()) activity.circleCheck.setChecked(false);
        activity.roundLayout.setVisibility(View.VISIBLE);
        activity.cornerText.setVisibility(View.VISIBLE);
        activity.holeCornerSeek.setVisibility(View.VISIBLE);
        activity.radiusText.setText("Hole width");
        PrefsHelper.putString(activity, "holesharp", "round");
        activity.holeShape = "round";
        // The same holeRadius argument is sent for both styles; only its label differs, reading
        // "Hole width" here.
        activity.edgeLightView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
            activity.sendBroadcast(in);
        }
    }
}

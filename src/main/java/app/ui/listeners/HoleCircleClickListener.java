/*
 * Selects the circular hole style on click. It clears the rounded-rectangle option, hides its
 * controls and relabels the size slider. It then saves "circle" in preferences and on the
 * activity, redraws edgeLightView with the stored hole geometry, and broadcasts the change when
 * "ChangeWindowManager" is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

/**
 * Chọn hình hole tròn
 */
public class HoleCircleClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public HoleCircleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The guard means setChecked runs only when roundCheck is actually checked.
        if (activity.roundCheck.isChecked()) activity.roundCheck.setChecked(false);
        activity.roundLayout.setVisibility(View.GONE);
        activity.radiusText.setText("Hole radius");// set ve text cot --> hole circle
        PrefsHelper.putString(activity, "holesharp", "circle");
        activity.holeShape = "circle";
        activity.edgeLightView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
            activity.sendBroadcast(in);
        }
    }
}

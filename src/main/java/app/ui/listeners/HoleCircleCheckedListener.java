/*
 * Reacts to the hole switch. Switching it on turns off the notch and infility options if either is
 * on, saving each as off and pushing the cleared value to edgeLightView, and then selects the
 * circle hole. Switching it off saves "No" as the hole shape. In both cases the current hole
 * settings go to edgeLightView, and a broadcast built by BroadcastIntents is sent when the
 * "ChangeWindowManager" preference is true.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

/**
 * Chọn hình tròn cho hole
 */
public class HoleCircleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public HoleCircleCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Notch, infility and hole are kept mutually exclusive. Each one turned off is cleared
            // in preferences, on the activity field and in edgeLightView, so the three stay
            // consistent.
            if (activity.notchSwitch.isChecked()) {
                activity.notchControlLayout.setVisibility(View.GONE);
                activity.notchSwitch.setChecked(false);
                PrefsHelper.putBoolean("checknotch", false, activity);
                activity.checkNotch = false;
                activity.edgeLightView.setNotch(activity.checkNotch
                        , activity.notchTop, activity.notchBottom
                        , activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            }
            if (activity.infilitySwitch.isChecked()) {
                activity.infilitySwitch.setChecked(false);
                activity.infilityControlLayout.setVisibility(View.GONE);
                PrefsHelper.putString(activity, "infilitysharp", "No");
                activity.infilityShape = "No";
                activity.edgeLightView.setInfility(activity.infilityShape
                        , activity.infilityWidth, activity.infilityHeight
                        , activity.infilityRadius, activity.infilityRadiusB);
            }
            activity.holeControlLayout.setVisibility(View.VISIBLE);
            // Unchecking roundCheck and hiding roundLayout leaves circle as the only selected hole
            // style, and the size label switches to "Hole radius".
            if (activity.roundCheck.isChecked()) activity.roundCheck.setChecked(false);
            activity.roundLayout.setVisibility(View.GONE);
            activity.radiusText.setText("Hole radius");
            activity.circleCheck.setChecked(true);
            PrefsHelper.putString(activity, "holesharp", "circle");
            activity.holeShape = "circle";
        } else {
            activity.holeControlLayout.setVisibility(View.GONE);
            // Only the shape becomes "No". holeX, holeY, the radii and the corner stay on the
            // activity, so turning the switch on again redraws the same position and size.
            PrefsHelper.putString(activity, "holesharp", "No");
            activity.holeShape = "No";
        }

        // Runs in both branches, so edgeLightView always receives the latest shape together with
        // the current position, radii and corner.
        activity.edgeLightView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)) {
            Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
            activity.sendBroadcast(in);
        }
    }
}

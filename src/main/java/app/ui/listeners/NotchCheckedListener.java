/*
 * Toggles the notch cutout. Switching it on turns off the hole and infility options if either is
 * on: it saves "No" for each, hides its controls, clears it in edgeLightView, and then shows the
 * notch controls. Switching it off only hides them. In both cases the state is saved as
 * "checknotch", copied to checkNotch and sent to edgeLightView with the stored notch geometry. A
 * broadcast follows when "ChangeWindowManager" is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

public class NotchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final MainActivity activity;

    public NotchCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {// Neu check Notch, off Hole & Infility
            // The three cutout kinds are kept mutually exclusive. HoleCircleCheckedListener does
            // the same from the hole side.
            if (activity.holeSwitch.isChecked()) {
                activity.holeSwitch.setChecked(false);
                activity.holeControlLayout.setVisibility(View.GONE);
                PrefsHelper.putString(activity,"holesharp","No");
                activity.holeShape = "No";
                activity.edgeLightView.setHole(activity.holeShape,activity.holeX,activity.holeY,activity.holeRadius,activity.holeRadiusY,activity.holeCorner);
            }
            if (activity.infilitySwitch.isChecked()){
                activity.infilityControlLayout.setVisibility(View.GONE);
                activity.infilitySwitch.setChecked(false);
                PrefsHelper.putString(activity,"infilitysharp","No");
                activity.infilityShape = "No";
                activity.edgeLightView.setInfility(activity.infilityShape
                        ,activity.infilityWidth,activity.infilityHeight
                        ,activity.infilityRadius,activity.infilityRadiusB);
            }
            activity.notchControlLayout.setVisibility(View.VISIBLE);
        } else {
            activity.notchControlLayout.setVisibility(View.GONE);
        }
        // Turning the notch off keeps notchTop, notchBottom, the height and the radii. Only the
        // flag passed to setNotch changes, so turning it on again restores the same shape.
        PrefsHelper.putBoolean("checknotch", isChecked, activity);
        activity.checkNotch = isChecked;
        activity.edgeLightView.setNotch(activity.checkNotch
                ,activity.notchTop,activity.notchBottom
                ,activity.notchHeight,activity.notchRadiusTop,activity.notchRadiusBottom);
        if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)){
            Intent in = BroadcastIntents.createIntent("actionChangeWindowManager","ControlWindow","Notch");
            activity.sendBroadcast(in);
        }
    }
}

/*
 * Turns the infility cutout on or off from a switch and keeps the notch, hole and infility options
 * from being on together. Turning it on clears a checked notch or hole switch and saves their off
 * states. It then shows the infility controls and selects the U shape. Turning it off hides the
 * controls and stores "No". In both cases the preview is redrawn, and a Notch broadcast follows
 * when ChangeWindowManager is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfilityCheckListener implements CompoundButton.OnCheckedChangeListener {

	public final MainActivity activity;
	
	public InfilityCheckListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean checked) {
		if (checked){
			// The notch is switched off in the switch, the prefs, the field and the preview
			// together, so all four agree.
			if (activity.notchSwitch.isChecked()){
				activity.notchControlLayout.setVisibility(View.GONE);
				activity.notchSwitch.setChecked(false);
				PrefsHelper.putBoolean("checknotch", false, activity);
				activity.checkNotch = false;
				activity.edgeLightView.setNotch(activity.checkNotch, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
			}
			if (activity.holeSwitch.isChecked()) {
				activity.holeSwitch.setChecked(false);
				activity.holeControlLayout.setVisibility(View.GONE);				
				// The hole's off state is stored as the string "No" under "holesharp", not as a
				// boolean.
				PrefsHelper.putString(activity, "holesharp", "No");
				activity.holeControlLayout.setVisibility(View.GONE);
				activity.holeShape = "No";
				activity.edgeLightView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);				
			}
			activity.infilityControlLayout.setVisibility(View.VISIBLE);
			PrefsHelper.putString(activity, "infilitysharp", "infilityU");
			// U is checked and V cleared so the two boxes match the stored "infilityU".
			activity.infilityUCheck.setChecked(true);
			activity.infilityVCheck.setChecked(false);
			activity.infilityShape = "infilityU";
		} else {
			activity.infilityControlLayout.setVisibility(View.GONE);
			PrefsHelper.putString(activity, "infilitysharp", "No");
			// "No" is the value that marks the infility as disabled in both prefs and the field.
			activity.infilityShape = "No";
		}
		// This runs on both branches, so the preview always reflects the new infilityShape.
		activity.edgeLightView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
		if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)){
			Intent notchIntent = BroadcastIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
			activity.sendBroadcast(notchIntent);
		}	
	}
}

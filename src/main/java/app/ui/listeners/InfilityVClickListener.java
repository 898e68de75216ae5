/*
 * Selects the V infility shape. It clears the U box and shows the bottom radius text and seek bar
 * that the U listener hides. It then saves and applies "infilityV" to the preview and broadcasts a
 * Notch change when ChangeWindowManager is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfilityVClickListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public InfilityVClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Clearing the other box by hand makes U and V behave as a one-of-two choice.
		if (activity.infilityUCheck.isChecked()) {
			activity.infilityUCheck.setChecked(false);
		}
		// The bottom radius controls are visible only while V is selected.
		activity.infilityRadiusBText.setVisibility(View.VISIBLE);
		activity.infilityRadiusBSeek.setVisibility(View.VISIBLE);
		PrefsHelper.putString(activity, "infilitysharp", "infilityV");
		activity.infilityShape = "infilityV";
		activity.edgeLightView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
		if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)){
			Intent notchIntent = BroadcastIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
			activity.sendBroadcast(notchIntent);
		}	
			
	}
	
}

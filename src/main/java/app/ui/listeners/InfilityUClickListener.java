/*
 * Selects the U infility shape. It clears the V box and hides the bottom radius text and seek bar,
 * which only the V listener shows. It then saves and applies "infilityU" to the preview and
 * broadcasts a Notch change when ChangeWindowManager is set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class InfilityUClickListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public InfilityUClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Clearing the other box by hand makes U and V behave as a one-of-two choice.
		if (activity.infilityVCheck.isChecked()) {
			activity.infilityVCheck.setChecked(false);
		}
		activity.infilityRadiusBText.setVisibility(View.GONE);
		activity.infilityRadiusBSeek.setVisibility(View.GONE);
		PrefsHelper.putString(activity, "infilitysharp", "infilityU");
		activity.infilityShape = "infilityU";
		// infilityRadiusB is still passed here even though its controls are now hidden.
		activity.edgeLightView.setInfility(activity.infilityShape, activity.infilityWidth, activity.infilityHeight, activity.infilityRadius, activity.infilityRadiusB);
		if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)){
			Intent notchIntent = BroadcastIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
			activity.sendBroadcast(notchIntent);
		}					
	}

}

/*
 * Applies each move of the vertical hole radius seek bar at once. The progress is saved under
 * "holeradiusy" and copied to the activity field. The preview hole is then redrawn with all
 * current hole values. When the stored ChangeWindowManager flag is set, a Notch broadcast with the
 * ControlWindow extra is sent as well.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.SeekBar;

import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class HoleRadiusYSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final MainActivity activity;
	
	public HoleRadiusYSeekListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(SeekBar arg0, int thickness, boolean arg2) {
		PrefsHelper.putInt("holeradiusy", thickness, activity);
		// This has to be set before setHole, because setHole reads every hole value back from the
		// activity.
		activity.holeRadiusY = thickness;
		activity.edgeLightView.setHole(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
			if (PrefsHelper.getBoolean2("ChangeWindowManager", activity)){
				Intent mIntent = BroadcastIntents.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
				activity.sendBroadcast(mIntent);
			}
	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
	}
}

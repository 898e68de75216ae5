/*
 * Hides the activity's crop layout on click with GONE, so it also gives up its layout space until
 * it is shown again.
 */
package app.ui.listeners;

import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class HideViewClickListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public HideViewClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.cropLayout.setVisibility(View.GONE);
	}
	
}

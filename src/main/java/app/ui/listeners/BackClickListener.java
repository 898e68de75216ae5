/*
 * Sends a view click to the activity's back handling, so the button acts the same way the back key
 * does.
 */
package app.ui.listeners;

import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class BackClickListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public BackClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}

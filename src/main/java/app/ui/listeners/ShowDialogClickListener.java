/*
 * Shows the activity's update-theme dialog on click; the dialog has to exist already, since this
 * only calls show.
 */
package app.ui.listeners;

import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

public class ShowDialogClickListener implements View.OnClickListener {

	public final MainActivity activity;
	
	public ShowDialogClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.updateThemeDialog.show();
	}
	
}

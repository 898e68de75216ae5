/*
 * Builds a default LedConfig when the create button is clicked and opens MainActivity with it. The
 * config is placed in a bundle under the "theme" key, and the intent is marked with the "create"
 * action. Some of its positions come from the screen width that ShowThemesActivity holds.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.config.LedConfig;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.ShowThemesActivity;

public class CreateThemeClickListener implements View.OnClickListener {

	public final ShowThemesActivity activity;
	
	public CreateThemeClickListener(ShowThemesActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	// Example: screenWidth 1080 gives 1080 / 2 - 200 = 340, which is used for both
    	// coordinates. A width under 400 makes the value negative.
    	int ledmcx = activity.screenWidth / 2  - 200;
    	int ledmcy = ledmcx;
    	// Seven colors, parsed from hex strings; the first and last entries are the same color.
    	int ledm[] = {Color.parseColor("#EB1111"), Color.parseColor("#1A11EB"), Color.parseColor("#EB11DA"), Color.parseColor("#11D6EB"), Color.parseColor("#EBDA11"), Color.parseColor("#11EB37"), Color.parseColor("#EB1111")};
    	LedConfig newLedM = new LedConfig(0, 
				"Custem color  ", 5, 20, 0, 0, 
				ledm, "line", 0, "#000000",
				"",
				ledmcx, ledmcy, 150, 50, 50, false,
				activity.screenWidth/2, 100, 60, 60, 50, "No",
				100, 50, 30, 30, "No");
    	Intent intent = new Intent(activity, MainActivity.class);
    	Bundle bundle = new Bundle();
    	// LedConfig has to be Serializable for putSerializable to accept it. It is nested in a
    	// Bundle, and that Bundle is attached as the "bundle" extra.
    	bundle.putSerializable("theme", newLedM);
    	intent.putExtra("bundle", bundle);
    	// This tells the target activity that the config is new rather than an existing theme.
    	intent.putExtra("active", "create");
    	activity.startActivity(intent);
	}
	
}

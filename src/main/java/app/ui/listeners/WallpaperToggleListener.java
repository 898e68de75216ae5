/*
 * Reacts to the live wallpaper switch. Checking it stops the overlay window service if that is
 * running and clears the ChangeWindowManager flag, so the overlay and wallpaper modes are not
 * active together. If wallpaperInactive is set, it then opens the system live wallpaper picker for
 * MyWallpaperService and copies the settings. Unchecking the switch resets the wallpaper.
 */
package app.ui.listeners;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.CompoundButton;

import app.prefs.PrefsHelper;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;

public class WallpaperToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final MainActivity activity;
	
	public WallpaperToggleListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked){
			if (activity.isServiceRunning(MyWallpaperWindowMService.class)) {
				// The overlay switch is unchecked so it matches the service being stopped.
				activity.overlaySwitch.setChecked(false);
				Intent stopwindowService = new Intent(activity, MyWallpaperWindowMService.class);
				stopwindowService.setAction("test.action.stop");
				activity.stopService(stopwindowService);
			 	// With the flag false, the hole and infility listeners stop sending Notch
			 	// broadcasts.
			 	PrefsHelper.putBoolean("ChangeWindowManager", false, activity);
			}
			if (activity.wallpaperInactive){
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(activity, MyWallpaperService.class));
				activity.startActivity(intent);
				// Both copies run as soon as startActivity returns, before the user confirms
				// anything in the picker.
				activity.copyBackgroundToFinishSettings();
				activity.copyToFinishSettings();				
			}
		}else{
			activity.resetWallpaper();
		}
		// This is set after every toggle, so each later check opens the picker again.
		activity.wallpaperInactive = true;
	}
}

/*
 * Reacts to the wallpaper switch on HomeActivity; without overlay permission, it opens the system
 * settings screen with request code 5469 and stops there. Otherwise it reads firstRun from the
 * PREFS_NAME preferences. On the first checked toggle it clears firstRun and opens MainActivity
 * with a default LedConfig. On later checked toggles it stores that config in themeSelection and
 * may open the live-wallpaper chooser for MyWallpaperService. An unchecked toggle, on either path,
 * sets wallpaperInactive, unchecks the switch and clears the wallpaper.
 */
package app.ui.listeners;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.CompoundButton;

import app.config.LedConfig;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;

public class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final HomeActivity activity;
    public OverlayToggleListener(HomeActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returning here leaves the switch in whatever state the user gave it while the permission
        // screen is shown.
        if (!Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 5469);
            return;
        }

        // firstRun defaults to true, so a fresh install takes the first branch.
        activity.prefs = activity.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        activity.prefsEditor = activity.prefs.edit();
        // Preferences are reopened on each toggle and stored on the activity, replacing any prefs
        // and editor it already held.
        activity.firstRun = activity.prefs.getBoolean("firstRun", true);

        if (activity.firstRun) {
            if (isChecked) {
                Log.i("onCreate: ", "first time");
                // commit writes synchronously, so a quick second toggle already reads firstRun as
                // false.
                activity.prefsEditor.putBoolean("firstRun", false);
                activity.prefsEditor.commit();

                // Seven colours, with the first one repeated at the end. The same array is built
                // again in the later branch, so any change must be made in both places.
                int[] customPaletteT = new int[]{
                        Color.parseColor("#EB1111"), Color.parseColor("#1A11EB"), Color.parseColor("#EB11DA"),
                        Color.parseColor("#11D6EB"), Color.parseColor("#EBDA11"), Color.parseColor("#11EB37"),
                        Color.parseColor("#EB1111")
                };

                // Same arguments as the themeSelection built below, but this copy is sent to
                // MainActivity instead of being stored on the activity.
                LedConfig themeInfo = new LedConfig(0, "Custem color  ", 5, 20, 0, 0, customPaletteT,
                        "line", 0, "#000000", "", -200, -200, 150, 50, 50, false, 0,
                        100, 60, 60, 50, "No", 100, 50, 30, 30, "No");

                Intent intent3 = new Intent(activity, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("theme", themeInfo);
                intent3.putExtra("bundle", bundle);
                intent3.putExtra("active", "create");
                activity.startActivity(intent3);
                return;
            }
        } else if (isChecked) {
            int[] customPaletteT = new int[]{
                    Color.parseColor("#EB1111"), Color.parseColor("#1A11EB"), Color.parseColor("#EB11DA"),
                    Color.parseColor("#11D6EB"), Color.parseColor("#EBDA11"), Color.parseColor("#11EB37"),
                    Color.parseColor("#EB1111")
            };

            activity.themeSelection = new LedConfig(0, "Custem color  ", 5, 20, 0, 0, customPaletteT,
                    "line", 0, "#000000", "", -200, -200, 150, 50, 50, false, 0,
                    100, 60, 60, 50, "No", 100, 50, 30, 30, "No");

            Bundle bundle = new Bundle();
            bundle.putSerializable("theme", activity.themeSelection);

            // The live-wallpaper chooser opens only if wallpaperInactive was already true; either
            // way it ends true.
            if (activity.wallpaperInactive) {
                Intent intent2 = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent2.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(activity, MyWallpaperService.class));
                intent2.putExtra("bundle", bundle);
                intent2.putExtra("active", "create");
                activity.startActivity(intent2);
            }
            activity.wallpaperInactive = true;
            return;
        }

        activity.wallpaperInactive = true;
        activity.wallpaperSwitch.setChecked(false);
        // Any exception from clear is swallowed, so the switch stays unchecked even when clearing
        // fails.
        try {
            WallpaperManager.getInstance(activity).clear();
        } catch (Exception e) {
        }

        activity.wallpaperInactive = true;
    }
}

/*
 * Saves the edited theme on click. The update dialog is closed first, and if action is not
 * "update" the new-theme dialog opens instead. For an update, both finish-settings copies are made
 * and the theme is updated. If this app's live wallpaper or the window-manager service is already
 * active, a toast shows and back navigation runs; otherwise the system live-wallpaper picker opens
 * for MyWallpaperService.
 */
package app.ui.listeners;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;

public class SaveWallpaperClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public SaveWallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateThemeDialog.dismiss();
        if (activity.action.equals("update")) {
            WallpaperInfo info = WallpaperManager.getInstance(activity).getWallpaperInfo();
            boolean currentWallpaperService = activity.isServiceRunning(MyWallpaperWindowMService.class);
            // The copies happen before either branch runs, so both outcomes save the same
            // settings.
            activity.copyBackgroundToFinishSettings();
            activity.copyToFinishSettings();
            // && binds tighter than ||, so this reads as "info is non-null and from this package"
            // or "the window-manager service is running". info is null when no live wallpaper is
            // set.
            if (info != null && info.getPackageName().equals(activity.getPackageName()) || currentWallpaperService) {
                activity.backAllowed = true;
                String activityName = activity.action.equals("update") ? "Update" : "Create";
                if (activity.action.equals("update")) activity.updateTheme();
                else activity.insertTheme();
                Toast.makeText(activity, activityName + " finish", Toast.LENGTH_SHORT).show();
                activity.onBackPressed();
            } else {
                activity.backAllowed = true;
                if (activity.action.equals("update")) activity.updateTheme();
                else activity.insertTheme();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, MyWallpaperService.class));
                activity.startActivity(intent);
            }
        } else activity.newThemeDialog.show();
    }
}

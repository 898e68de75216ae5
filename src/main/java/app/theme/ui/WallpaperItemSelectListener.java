/*
 * Applies the theme the user taps in the fragment's list. When the window-manager overlay service
 * is running, it saves the theme and broadcasts a change request. Otherwise it copies every
 * LedConfig field into the finish_ preference keys, which WallpaperDrawHelper reads for any action
 * other than the demo one. It then saves the theme and makes sure this app's live wallpaper is the
 * active one. The list highlight moves only once the theme has reached a running overlay or an
 * already active wallpaper.
 */
package app.theme.ui;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;
import app.wallpaper.render.OnItemSelectListener;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;

public class WallpaperItemSelectListener implements OnItemSelectListener {
    public WallpaperItemSelectListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemSelected(int position) {
        // position indexes fragment.themes directly, so it must be a valid index into that list or
        // get throws.
        final LedConfig config = fragment.themes.get(position);
        // On the overlay path no finish_ keys are written here; the theme goes through saveTheme
        // and a broadcast whose ControlWindow extra is "All".
        if(fragment.isServiceRunning(MyWallpaperWindowMService.class)){
            fragment.saveTheme(config);
            Intent intent = new Intent("actionChangeWindowManager");
            intent.putExtra("ControlWindow", "All");
            fragment.getContext().sendBroadcast(intent);
        }else {

            // Each key must match the finish_ key WallpaperDrawHelper reads back; renaming one
            // side without the other stops that setting from reaching the wallpaper.
            PrefsHelper.putInt("finish_size", config.size, fragment.getContext());
            PrefsHelper.putInt("finish_top", config.top, fragment.getContext());
            PrefsHelper.putInt("finish_bottom", config.bottom, fragment.getContext());

            PrefsHelper.putInt("finish_notchtop", config.notchTop, fragment.getContext());
            PrefsHelper.putInt("finish_notchradiustop", config.notchRadiusTop, fragment.getContext());
            PrefsHelper.putInt("finish_notchradiusbottom", config.notchRadiusBottom, fragment.getContext());
            PrefsHelper.putInt("finish_notchbottom", config.notchBottom, fragment.getContext());
            PrefsHelper.putInt("finish_notchheight", config.notchHeight, fragment.getContext());

            PrefsHelper.putInt("finish_holex", config.holeX, fragment.getContext());
            PrefsHelper.putInt("finish_holey", config.holeY, fragment.getContext());
            PrefsHelper.putInt("finish_holeradius", config.holeRadius, fragment.getContext());
            PrefsHelper.putInt("finish_holeradiusy", config.holeRadiusY, fragment.getContext());
            PrefsHelper.putInt("finish_holecorner", config.holeCorner, fragment.getContext());

            PrefsHelper.putInt("finish_infilitywidth", config.infilityWidth, fragment.getContext());
            PrefsHelper.putInt("finish_infilityheight", config.infilityHeight, fragment.getContext());
            PrefsHelper.putInt("finish_infilityradius", config.infilityRadius, fragment.getContext());
            PrefsHelper.putInt("finish_infilityradiusb", config.infilityRadiusB, fragment.getContext());


            // config.colors must hold at least six entries or indexing throws. The keys are not in
            // index order: colors[3] goes to finish_color5, colors[4] to finish_color6 and
            // colors[5] to finish_color4. That is exactly the order applyColors reads them back,
            // so index 3 lands in rainbow[3] again.
            int[] colors = config.colors;
            Context context = fragment.getContext();
            BroadcastIntents.putColor(fragment, colors[0], context, "finish_color1");
            BroadcastIntents.putColor(fragment, colors[1], context, "finish_color2");
            BroadcastIntents.putColor(fragment, colors[2], context, "finish_color3");
            BroadcastIntents.putColor(fragment, colors[3], context, "finish_color5");
            BroadcastIntents.putColor(fragment, colors[4], context, "finish_color6");
            BroadcastIntents.putColor(fragment, colors[5], context, "finish_color4");

            PrefsHelper.putString(context, "finish_holesharp", config.holeShape);
            PrefsHelper.putString(fragment.getContext(), "finish_infilitysharp", config.infilityShape);
            PrefsHelper.putInt("finish_speed", config.speed, fragment.getContext());
            PrefsHelper.putBoolean("finish_checknotch", config.checkNotch, fragment.getContext());
            PrefsHelper.putString(fragment.getContext(), "finish_shape", config.shape);
            PrefsHelper.putInt("finish_background", config.background, fragment.getContext());
            PrefsHelper.putString(fragment.getContext(), "finish_backgroundcolor", config.backgroundColor);
            PrefsHelper.putString(fragment.getContext(), "finish_backgroundlink", config.backgroundLink);

            fragment.saveTheme(config);
            // Only a live wallpaper whose package equals this app's package counts as already
            // active; a static wallpaper gives null info and so also fails the check.
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(fragment.getContext());
            WallpaperInfo info = wallpaperManager.getWallpaperInfo();
            boolean browserOK = false;
            if (info != null) {
                final String packageName = info.getPackageName();
                if (packageName.equals(fragment.getContext().getPackageName())) {
                    browserOK = true;
                }
            }
            // When another wallpaper is active, the system live-wallpaper picker is opened with
            // MyWallpaperService preselected and the method returns, so the list selection is not
            // moved even though the finish_ values were already saved.
            if (!browserOK) {
                Intent intent = new Intent(
                        WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(fragment.getContext(), MyWallpaperService.class));
                fragment.startActivity(intent);
                return;
            }
        }
        // notifyDataSetChanged refreshes the list so the newly stored selectedPosition is shown.
        fragment.adapter.selectedPosition = position;
        fragment.adapter.notifyDataSetChanged();

    }

    public final ThemeListFragment fragment;
}

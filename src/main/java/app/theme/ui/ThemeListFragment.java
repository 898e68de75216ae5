/*
 * Lists saved colour themes in a horizontal RecyclerView, seeds a SQLite Themes table with ten
 * sample rows the first time, and marks the theme whose colours and shape match those currently
 * held in preferences. onCreateView finds the views, and onViewCreated measures the screen,
 * creates and seeds the table, and attaches the adapter and switch listeners. Each onResume sets
 * the switch from the live-wallpaper and service state, shows a progress dialog and, 300 ms later,
 * starts LoadThemesTask. That task reads every row on a background thread, then swaps the
 * adapter's list, picks the selected index and dismisses the dialog on the main thread. saveTheme
 * writes a theme into the same preference keys that the matching step reads back.
 */
package app.theme.ui;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.ThemeAdapter;
import app.theme.data.ThemeDbHelper;
import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.util.BroadcastIntents;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list, adapter, dialog and selection in shared fields so that the lifecycle callbacks,
 * LoadThemesTask and the listeners built with this fragment can all reach the same state.
 */
public class ThemeListFragment extends Fragment {
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;
    /**
     * This list is replaced, not cleared, on each load: onPostExecute builds a new list and points
     * the adapter's themes field at it, so an old reference keeps the previous contents.
     */
    public List<LedConfig> themes;
    public ThemeDbHelper dbHelper;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; it
     * carries only the delayed load, which is why onPause can clear all its callbacks.
     */
    public Handler handler = new Handler();
    public Switch wallpaperSwitch;
    public FrameLayout adContainer;
    /**
     * -1 means no theme is selected, and it is passed unchanged to adapter.setSelectedPosition.
     */
    public int selectedIndex = -1;
    /**
     * Null until the first onResume, which creates a fresh dialog every time.
     */
    public ProgressDialog progressDialog;
    public View rootView;
    /**
     * Width in pixels, 0 until onViewCreated sets it; here it only places the notch and hole
     * values of the sample rows.
     */
    public int screenWidth = 0;
    /**
     * Set on every onResume, and false only when the current live wallpaper belongs to this app's
     * own package.
     */
    public boolean wallpaperInactive = true;
    // The editor runs it too, since it may save a theme before this list has ever been shown.
    public static final String CREATE_THEMES = "CREATE TABLE IF NOT EXISTS Themes(Id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, speed INTEGER, size INTEGER,cornerTop INTEGER, cornerBottom INTEGER, color1 TEXT, color2 TEXT, color3 TEXT, color4 TEXT, color5 TEXT, color6 TEXT, shape TEXT, checkBackground INTEGER, colorBg TEXT, linkBg TEXT, notchTop INTEGER, notchBottom INTEGER, notchHeight INTEGER, notchRadiusBottom INTEGER, notchRadiusTop INTEGER, notchCheck INTEGER, holeX INTEGER, holeY INTEGER, holeRadiusX INTEGER, holeRadiusY INTEGER, holeCorner INTEGER, holeShape TEXT, infilityWidth INTEGER, infilityHeight INTEGER, infilityRadiusTop INTEGER, infilityRadiusBottom INTEGER, infilityShape TEXT)";

    /**
     * Copies one theme into preferences, one key per field; nothing is written to the Themes table
     * here.
     */
    public final void saveTheme(final LedConfig theme) {
        // Each field goes to the preference key of its name. Whatever reads these keys expects
        // exactly this pairing of key to field.
        PrefsHelper.putInt("size", theme.size, getContext());
        PrefsHelper.putInt("top", theme.top, getContext());
        PrefsHelper.putInt("bottom", theme.bottom, getContext());
        PrefsHelper.putInt("notchtop", theme.notchTop, getContext());
        PrefsHelper.putInt("notchradiustop", theme.notchRadiusTop, getContext());
        PrefsHelper.putInt("notchradiusbottom", theme.notchRadiusBottom, getContext());
        PrefsHelper.putInt("notchbottom", theme.notchBottom, getContext());
        PrefsHelper.putInt("notchheight", theme.notchHeight, getContext());
        PrefsHelper.putInt("holex", theme.holeX, getContext());
        PrefsHelper.putInt("holey", theme.holeY, getContext());
        PrefsHelper.putInt("holeradius", theme.holeRadius, getContext());
        PrefsHelper.putInt("holeradiusy", theme.holeRadiusY, getContext());
        PrefsHelper.putInt("holecorner", theme.holeCorner, getContext());
        PrefsHelper.putInt("infilitywidth", theme.infilityWidth, getContext());
        PrefsHelper.putInt("infilityheight", theme.infilityHeight, getContext());
        PrefsHelper.putInt("infilityradius", theme.infilityRadius, getContext());
        PrefsHelper.putInt("infilityradiusb", theme.infilityRadiusB, getContext());
        // colors[6] is never written. When themes load, that slot is rebuilt from the color1
        // column, and the matcher rebuilds it from the "color1" key, so the two sides still agree.
        int[] colors = theme.colors;
        Context context = getContext();
        BroadcastIntents.putColor(this, colors[0], context, "color1");
        BroadcastIntents.putColor(this, colors[1], context, "color2");
        BroadcastIntents.putColor(this, colors[2], context, "color3");
        // The colour keys are deliberately out of order: colors[3] goes to "color5", colors[4] to
        // "color6" and colors[5] to "color4". onPostExecute reads them back in this same order, so
        // keep the two in step. theme.colors needs at least six entries.
        BroadcastIntents.putColor(this, colors[3], context, "color5");
        BroadcastIntents.putColor(this, colors[4], context, "color6");
        BroadcastIntents.putColor(this, colors[5], context, "color4");
        PrefsHelper.putString(context, "holesharp", theme.holeShape);
        PrefsHelper.putString(getContext(), "infilitysharp", theme.infilityShape);
        PrefsHelper.putInt("speed", theme.speed, getContext());
        // Stored as a boolean here, while the table keeps notchCheck as an integer that
        // doInBackground turns into a boolean by testing for 1.
        PrefsHelper.putBoolean("checknotch", theme.checkNotch, getContext());
        PrefsHelper.putString(getContext(), "shape", theme.shape);
        PrefsHelper.putInt("background", theme.background, getContext());
        PrefsHelper.putString(getContext(), "backgroundcolor", theme.backgroundColor);
        PrefsHelper.putString(getContext(), "backgroundlink", theme.backgroundLink);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getWallpaperInfo returns null when the current wallpaper is a static image, so the null
        // test sends that case to the else branch.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
        WallpaperInfo info = wallpaperManager.getWallpaperInfo();
        if (info != null && info.getPackageName().equals(getContext().getPackageName())) {
            wallpaperInactive = false;
            // This broadcast goes out only when this app's own live wallpaper is active; its
            // receiver is elsewhere.
            Intent intent = BroadcastIntents.createIntent("actionsetlivewallpaper", "actionStoplivewallpaper", "stop");
            getContext().sendBroadcast(intent);
        } else {
            wallpaperInactive = true;
        }
        boolean running = isServiceRunning(MyWallpaperWindowMService.class);
        // The switch shows on if either the live wallpaper or the window service is active. The
        // listeners are attached in onViewCreated, so this setChecked fires TopicCheckListener
        // whenever it changes the state.
        if (!wallpaperInactive || running) {
            wallpaperSwitch.setChecked(true);
        } else {
            wallpaperSwitch.setChecked(false);
        }
        // Every resume creates a new dialog and reloads the themes. The load starts 300 ms after
        // the dialog appears, and the dialog stays up until onPostExecute dismisses it or onPause
        // drops both.
        this.progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading data ...");
        progressDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The argument is ignored by doInBackground. Every resume starts a new task, and
                // AsyncTask.execute runs tasks one after another on its shared background
                // executor.
                new LoadThemesTask().execute("");
            }
        }, 300L);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A load that has not started yet is dropped with its dialog; onResume starts both again.
        handler.removeCallbacksAndMessages(null);
        // progressDialog cannot be null here, because onResume always creates it before a pause
        // can happen.
        progressDialog.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Read from the default display and used only to place the sample rows.
        screenWidth = metrics.widthPixels;
        themes = new ArrayList<>();
        Context context = getContext();
        // Database name "ThemeDataBase", version 1.
        dbHelper = new ThemeDbHelper(context, "ThemeDataBase", null, 1);
        // IF NOT EXISTS makes this harmless on every later view creation. doInBackground reads
        // columns by position, so a new column must go at the end and the reader must be updated
        // with it.
        dbHelper.getWritableDatabase().execSQL(CREATE_THEMES);
        // Seed the table with the sample themes on first launch
        if (!PrefsHelper.getBoolean2("startdatabase", getContext())) {
            // Worked example: a 1080-pixel screen gives halfWidth 540 and val 340, while 720
            // pixels gives 360 and 160. Any width under 400 makes val negative.
            int halfWidth = this.screenWidth / 2;
            int val = halfWidth - 200;
            // The arguments, in order after the null Id, line up with the columns: title, speed 7,
            // size 40, cornerTop 50, cornerBottom 50, six hex colours, shape, checkBackground 0,
            // colorBg 000000, linkBg, notchTop and notchBottom val, notchHeight 150, notch radii
            // 50 and 50, notchCheck 0, holeX halfWidth, holeY 100, hole radii 60 and 60,
            // holeCorner 50, holeShape, infility width 100 and height 50, radii 30 and 30,
            // infilityShape. That makes 33 values for 33 columns.
            StringBuilder sample0 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 0", "','", 7, "','");
            BroadcastIntents.appendInts(sample0, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample0, 50, "','", "EB1111", "','");
            BroadcastIntents.appendStrings(sample0, "1A11EB", "','", "EB11DA", "','");
            BroadcastIntents.appendStrings(sample0, "11D6EB", "','", "EBDA11", "','");
            BroadcastIntents.appendStrings(sample0, "11EB37", "','", "line", "','");
            BroadcastIntents.appendIntString(sample0, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample0, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample0, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample0, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample0, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample0, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample0, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample0, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample0, 50, "','", 30, "','");
            String query0 = BroadcastIntents.finishBuilder(sample0, 30, "','", "No", "')");
            // Samples 1 to 9 follow the same layout and differ only in title, the six colours and
            // the shape.
            StringBuilder sample1 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 1", "','", 7, "','");
            BroadcastIntents.appendInts(sample1, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample1, 50, "','", "ee0979", "','");
            BroadcastIntents.appendStrings(sample1, "ff6a00", "','", "ee0979", "','");
            BroadcastIntents.appendStrings(sample1, "ff6a00", "','", "ee0979", "','");
            BroadcastIntents.appendStrings(sample1, "ff6a00", "','", "heart", "','");
            BroadcastIntents.appendIntString(sample1, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample1, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample1, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample1, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample1, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample1, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample1, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample1, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample1, 50, "','", 30, "','");
            String query1 = BroadcastIntents.finishBuilder(sample1, 30, "','", "No", "')");
            StringBuilder sample2 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 2", "','", 7, "','");
            BroadcastIntents.appendInts(sample2, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample2, 50, "','", "ff1926", "','");
            BroadcastIntents.appendStrings(sample2, "ff1926", "','", "ff1926", "','");
            BroadcastIntents.appendStrings(sample2, "ff28af", "','", "ff28af", "','");
            BroadcastIntents.appendStrings(sample2, "ff28af", "','", "dot", "','");
            BroadcastIntents.appendIntString(sample2, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample2, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample2, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample2, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample2, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample2, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample2, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample2, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample2, 50, "','", 30, "','");
            String query2 = BroadcastIntents.finishBuilder(sample2, 30, "','", "No", "')");
            StringBuilder sample3 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 3", "','", 7, "','");
            BroadcastIntents.appendInts(sample3, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample3, 50, "','", "00fdff", "','");
            BroadcastIntents.appendStrings(sample3, "00fdff", "','", "00fdff", "','");
            BroadcastIntents.appendStrings(sample3, "b7f348", "','", "00fdff", "','");
            BroadcastIntents.appendStrings(sample3, "00fdff", "','", "sun", "','");
            BroadcastIntents.appendIntString(sample3, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample3, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample3, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample3, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample3, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample3, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample3, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample3, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample3, 50, "','", 30, "','");
            String query3 = BroadcastIntents.finishBuilder(sample3, 30, "','", "No", "')");
            StringBuilder sample4 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 4", "','", 7, "','");
            BroadcastIntents.appendInts(sample4, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample4, 50, "','", "f9b642", "','");
            BroadcastIntents.appendStrings(sample4, "f9b642", "','", "f9b642", "','");
            BroadcastIntents.appendStrings(sample4, "9c5c04", "','", "f9b642", "','");
            BroadcastIntents.appendStrings(sample4, "f9b642", "','", "moon", "','");
            BroadcastIntents.appendIntString(sample4, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample4, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample4, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample4, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample4, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample4, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample4, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample4, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample4, 50, "','", 30, "','");
            String query4 = BroadcastIntents.finishBuilder(sample4, 30, "','", "No", "')");
            StringBuilder sample5 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 5", "','", 7, "','");
            BroadcastIntents.appendInts(sample5, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample5, 50, "','", "7303c0", "','");
            BroadcastIntents.appendStrings(sample5, "ec38bc", "','", "fdeff9", "','");
            BroadcastIntents.appendStrings(sample5, "7303c0", "','", "ec38bc", "','");
            BroadcastIntents.appendStrings(sample5, "fdeff9", "','", "snow", "','");
            BroadcastIntents.appendIntString(sample5, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample5, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample5, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample5, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample5, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample5, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample5, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample5, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample5, 50, "','", 30, "','");
            String query5 = BroadcastIntents.finishBuilder(sample5, 30, "','", "No", "')");
            StringBuilder sample6 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 6", "','", 7, "','");
            BroadcastIntents.appendInts(sample6, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample6, 50, "','", "1a2a6c", "','");
            BroadcastIntents.appendStrings(sample6, "b21f1f", "','", "ec38bc", "','");
            BroadcastIntents.appendStrings(sample6, "1a2a6c", "','", "b21f1f", "','");
            BroadcastIntents.appendStrings(sample6, "ec38bc", "','", "line", "','");
            BroadcastIntents.appendIntString(sample6, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample6, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample6, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample6, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample6, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample6, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample6, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample6, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample6, 50, "','", 30, "','");
            String query6 = BroadcastIntents.finishBuilder(sample6, 30, "','", "No", "')");
            StringBuilder sample7 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 7", "','", 7, "','");
            BroadcastIntents.appendInts(sample7, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample7, 50, "','", "40E0D0", "','");
            BroadcastIntents.appendStrings(sample7, "FF8C00", "','", "FF0080", "','");
            BroadcastIntents.appendStrings(sample7, "40E0D0", "','", "FF8C00", "','");
            BroadcastIntents.appendStrings(sample7, "FF0080", "','", "heart", "','");
            BroadcastIntents.appendIntString(sample7, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample7, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample7, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample7, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample7, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample7, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample7, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample7, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample7, 50, "','", 30, "','");
            String query7 = BroadcastIntents.finishBuilder(sample7, 30, "','", "No", "')");
            StringBuilder sample8 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 8", "','", 7, "','");
            BroadcastIntents.appendInts(sample8, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample8, 50, "','", "1E9600", "','");
            BroadcastIntents.appendStrings(sample8, "FFF200", "','", "FF0080", "','");
            BroadcastIntents.appendStrings(sample8, "1E9600", "','", "FFF200", "','");
            BroadcastIntents.appendStrings(sample8, "FF0080", "','", "sun", "','");
            BroadcastIntents.appendIntString(sample8, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample8, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample8, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample8, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample8, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample8, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample8, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample8, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample8, 50, "','", 30, "','");
            String query8 = BroadcastIntents.finishBuilder(sample8, 30, "','", "No", "')");
            StringBuilder sample9 = BroadcastIntents.newBuilder("INSERT INTO Themes VALUES(null,'", "Color sample 9", "','", 7, "','");
            BroadcastIntents.appendInts(sample9, 40, "','", 50, "','");
            BroadcastIntents.appendIntString(sample9, 50, "','", "12c2e9", "','");
            BroadcastIntents.appendStrings(sample9, "c471ed", "','", "f64f59", "','");
            BroadcastIntents.appendStrings(sample9, "12c2e9", "','", "c471ed", "','");
            BroadcastIntents.appendStrings(sample9, "f64f59", "','", "snow", "','");
            BroadcastIntents.appendIntString(sample9, 0, "','", "000000", "','");
            BroadcastIntents.appendStringInt(sample9, "link", "','", val, "','");
            BroadcastIntents.appendInts(sample9, val, "','", 150, "','");
            BroadcastIntents.appendInts(sample9, 50, "','", 50, "','");
            BroadcastIntents.appendInts(sample9, 0, "','", halfWidth, "','");
            BroadcastIntents.appendInts(sample9, 100, "','", 60, "','");
            BroadcastIntents.appendInts(sample9, 60, "','", 50, "','");
            BroadcastIntents.appendStringInt(sample9, "No", "','", 100, "','");
            BroadcastIntents.appendInts(sample9, 50, "','", 30, "','");
            String query9 = BroadcastIntents.finishBuilder(sample9, 30, "','", "No", "')");
            // The inserts run in the order 0, 2, 1, 3 to 9, and AUTOINCREMENT hands out Ids in
            // that order. On a fresh table, sample 2 gets Id 2 and sample 1 gets Id 3.
            dbHelper.execSql(query0);
            dbHelper.execSql(query2);
            dbHelper.execSql(query1);
            dbHelper.execSql(query3);
            dbHelper.execSql(query4);
            dbHelper.execSql(query5);
            dbHelper.execSql(query6);
            dbHelper.execSql(query7);
            dbHelper.execSql(query8);
            dbHelper.execSql(query9);
            // Set after the inserts. While it stays false, every view creation repeats this block
            // and adds ten more rows.
            PrefsHelper.putBoolean("startdatabase", true, getContext());
        }
        // The adapter starts on the same, still empty, list object and gets a listener that holds
        // this fragment.
        this.adapter = new ThemeAdapter(this.themes, getContext(), new WallpaperItemSelectListener(this));
        // The list is horizontal. The adapter starts on the empty list, and LoadThemesTask fills it
        // later.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(this.adapter);
        // The click listener fires only on taps, while the checked-change listener also fires for
        // programmatic setChecked calls such as the one in onResume.
        this.wallpaperSwitch.setOnClickListener(new StopWallpaperListener(this));
        this.wallpaperSwitch.setOnCheckedChangeListener(new TopicCheckListener(this));
    }

    /**
     * Drops the alpha byte and prints six uppercase hex digits. For example, 0xFFEB1111 gives
     * "#EB1111" and 0x80001a2b gives "#001A2B".
     */
    public final String toHexColor(int color) {
        return "#" + String.format("%06X", color & 0xffffff);
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        // getRunningServices is capped at Integer.MAX_VALUE entries; on Android 8 and later a
        // third-party app sees only its own services in this list.
        for (ActivityManager.RunningServiceInfo service : ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            // Compares the fully qualified class name, returns on the first hit, and returns false
            // for an empty list or no match.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root LayoutParams are not resolved
        // against a container.
        this.rootView = inflater.inflate(R.layout.fragment_theme, null);
        // These lookups must succeed, because onViewCreated and onResume use recyclerView and
        // wallpaperSwitch without checking for null.
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rclTheme);
        this.wallpaperSwitch = (Switch) this.rootView.findViewById(R.id.swEnableWallpaper);
        this.adContainer = (FrameLayout) this.rootView.findViewById(R.id.banneradmob);
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * An inner class, so the background step reads the fragment's dbHelper and the main-thread
     * step writes its fields directly.
     */
    public class LoadThemesTask extends AsyncTask<String, Integer, List<LedConfig>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<LedConfig> doInBackground(String... strings) {
            // There is no ORDER BY, so the list follows whatever row order SQLite returns, and
            // every column is read by position.
            Cursor c = ThemeListFragment.this.dbHelper.getReadableDatabase().rawQuery("SELECT * FROM Themes", null);
            ArrayList<LedConfig> arrayList = new ArrayList<>();
            while (c.moveToNext()) {
                // Colours are stored without a '#', so each column gets one prepended before
                // parsing. For example, "EB1111" becomes "#EB1111" and then the opaque int
                // 0xFFEB1111.
                StringBuilder append = BroadcastIntents.builderOf("#").append(c.getString(6));
                String string = c.getString(7);
                StringBuilder append2 = new StringBuilder().append("#").append(c.getString(8));
                StringBuilder append3 = new StringBuilder().append("#").append(c.getString(9));
                StringBuilder append4 = new StringBuilder().append("#").append(c.getString(10));
                StringBuilder append5 = new StringBuilder().append("#").append(c.getString(11));
                // The seventh slot repeats column 6 (color1), which gives the seven entries that
                // the matcher in onPostExecute compares.
                StringBuilder append6 = new StringBuilder().append("#").append(c.getString(6));
                int[] iArr = new int[7];
                iArr[0] = Color.parseColor(append.toString());
                // If a stored value cannot be read by Color.parseColor, it throws
                // IllegalArgumentException, which this method does not catch.
                iArr[1] = Color.parseColor("#" + string);
                iArr[2] = Color.parseColor(append2.toString());
                iArr[3] = Color.parseColor(append3.toString());
                iArr[4] = Color.parseColor(append4.toString());
                iArr[5] = Color.parseColor(append5.toString());
                iArr[6] = Color.parseColor(append6.toString());
                // Index 13 is checkBackground, 14 is colorBg with a '#' added, and 21 becomes a
                // boolean by comparing to 1. The argument order must match the LedConfig
                // constructor.
                LedConfig themeEntry = new LedConfig(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5), iArr, c.getString(12), c.getInt(13), "#" + c.getString(14), c.getString(15), c.getInt(16), c.getInt(17), c.getInt(18), c.getInt(19), c.getInt(20), c.getInt(21) == 1, c.getInt(22), c.getInt(23), c.getInt(24), c.getInt(25), c.getInt(26), c.getString(27), c.getInt(28), c.getInt(29), c.getInt(30), c.getInt(31), c.getString(32));
                arrayList.add(themeEntry);
            }
            // Only the cursor is closed; the database stays open through dbHelper.
            c.close();
            return arrayList;
        }

        @Override
        public void onPostExecute(List<LedConfig> ledConfigs) {
            super.onPostExecute(ledConfigs);
            // A fresh list, so the adapter and this fragment share one new reference after the
            // load.
            ThemeListFragment.this.themes = new ArrayList<>();
            for (LedConfig theme : ledConfigs) {
                // Appending keeps the query order.
                ThemeListFragment.this.themes.add(theme);
            }
            ThemeListFragment.this.adapter.themes = ThemeListFragment.this.themes;
            ThemeListFragment.this.adapter.notifyDataSetChanged();
            // Reset before matching, so a selection left from an earlier load never survives when
            // nothing matches now.
            ThemeListFragment.this.selectedIndex = -1;
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(ThemeListFragment.this.getContext());
            WallpaperInfo info = wallpaperManager.getWallpaperInfo();
            boolean running = ThemeListFragment.this.isServiceRunning(MyWallpaperWindowMService.class);
            // Matching happens only while this app's live wallpaper or the window service is
            // active; otherwise the selection stays -1.
            if ((info != null && info.getPackageName().equals(ThemeListFragment.this.getContext().getPackageName())) || running) {
                // These keys are the ones saveTheme writes, and they are read in its order:
                // color1, color2, color3, color5, color6, color4.
                String pref1 = PrefsHelper.getString2("color1", ThemeListFragment.this.getContext());
                String pref2 = PrefsHelper.getString2("color2", ThemeListFragment.this.getContext());
                String pref3 = PrefsHelper.getString2("color3", ThemeListFragment.this.getContext());
                String pref5 = PrefsHelper.getString2("color5", ThemeListFragment.this.getContext());
                String pref6 = PrefsHelper.getString2("color6", ThemeListFragment.this.getContext());
                String pref4 = PrefsHelper.getString2("color4", ThemeListFragment.this.getContext());
                String pref7 = PrefsHelper.getString2("shape", ThemeListFragment.this.getContext());
                try {
                    // Trace: saveTheme put colors[3] under color5, colors[4] under color6 and
                    // colors[5] under color4, so reading color5, color6 and color4 into slots 3 to
                    // 5 restores the original order. Slot 6 repeats color1, as doInBackground
                    // does. Comparing ints makes "eb1111" and "EB1111" equal.
                    int[] presetColors = {Color.parseColor(pref1), Color.parseColor(pref2), Color.parseColor(pref3), Color.parseColor(pref5), Color.parseColor(pref6), Color.parseColor(pref4), Color.parseColor(pref1)};
                    // Select the theme whose colours and shape match the applied settings
                    for (int i2 = 0; i2 < ThemeListFragment.this.themes.size(); i2++) {
                        // Each theme is compared against the same preset array and shape.
                        LedConfig theme2 = ThemeListFragment.this.themes.get(i2);
                        int[] btnColors = theme2.colors;
                        String btnShape = theme2.shape;
                        boolean match = true;
                        // All seven slots must match and the shape must be equal. The first
                        // difference ends the check for this theme.
                        int n = 0;
                        while (true) {
                            if (n >= 7) {
                                break;
                            }
                            // pref7 is the receiver of equals, so the shape read from preferences
                            // is what the call depends on.
                            if (presetColors[n] != btnColors[n] || !pref7.equals(btnShape)) {
                                match = false;
                                break;
                            } else {
                                n++;
                            }
                        }
                        // A later match overwrites an earlier one, so the last matching theme
                        // wins.
                        ThemeListFragment.this.selectedIndex = match ? i2 : ThemeListFragment.this.selectedIndex;
                    }
                } catch (Exception ex1) {
                    // A failed parse throws before the loop starts, so selectedIndex stays -1. A
                    // failure inside the loop keeps whatever index was reached by then.
                    ex1.printStackTrace();
                }
            }
            // Always called, even with -1, so the adapter clears any earlier highlight.
            ThemeListFragment.this.adapter.setSelectedPosition(ThemeListFragment.this.selectedIndex);
            // The dialog may already be gone through onPause, or replaced by a newer resume, so it
            // is dismissed only while it is still showing.
            if (ThemeListFragment.this.progressDialog != null && ThemeListFragment.this.progressDialog.isShowing()) {
                ThemeListFragment.this.progressDialog.dismiss();
            }
        }
    }
}

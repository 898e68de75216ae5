/*
 * Exercises the theme editor, MainActivity, the way users reach it. Each test opens
 * ShowThemesActivity, clicks create or a listed theme's edit button, and builds the editor from
 * the intent that click started. A change is then checked where it lands: the preview's
 * LedPathView, the PrefsHelper keys, the theme rows in SQLite, the broadcasts to the overlay
 * service, or the activities and services started. The database starts with ten themes, so a
 * created theme becomes row eleven.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.theme.data.ThemeDbHelper;
import app.theme.ui.ThemeListFragment;
import app.view.path.LedPathView;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Backgroundimage;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.ShowThemesActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    final Application app = RuntimeEnvironment.getApplication();
    ShowThemesActivity themes;

    @Before
    public void openThemes() {
        // Inline AsyncTasks let the theme list load during setup. Advancing the paused clock by
        // 300 ms also runs delayed posts, so the list's rows are bound before editor() looks them
        // up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        themes = Robolectric.buildActivity(ShowThemesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The editor as the themes screen opens it: on a new theme, or on the listed one at position. */
    MainActivity editor(int position) {
        // A negative position means a new theme. Otherwise the row at that position must already
        // be bound, or findViewHolderForAdapterPosition returns null and the click throws.
        if (position < 0) {
            themes.findViewById(R.id.btnCreateTheme).performClick();
        } else {
            RecyclerView list = themes.findViewById(R.id.rclTheme);
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgEditTheme).performClick();
        }
        // Robolectric records the started intent but launches nothing, so the editor is built from
        // that intent here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    List<LedConfig> rows() {
        // The fragment is never attached and only lends its loader. The loader runs on the test
        // thread against the "ThemeDataBase" file the editor writes, and it returns a new theme as
        // the last row.
        ThemeListFragment list = new ThemeListFragment();
        list.dbHelper = new ThemeDbHelper(app, "ThemeDataBase", null, 1);
        return list.new LoadThemesTask().doInBackground();
    }

    /**
     * setProgress fires the bar's listener just as a drag would, but only when the value changes;
     * setting the value the bar already holds sends nothing.
     */
    void slide(MainActivity editor, int id, int progress) {
        ((SeekBar) editor.findViewById(id)).setProgress(progress);
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Save opens updateThemeDialog. Its save button stores an edited theme at once, while a new
     * theme still waits for the positive button of newThemeDialog.
     */
    void save(MainActivity editor) {
        editor.findViewById(R.id.btnSave).performClick();
        editor.updateThemeDialog.findViewById(R.id.btnSaveTheme).performClick();
    }

    @Test
    public void createdThemeIsSavedAsANewRow() throws Exception {
        MainActivity editor = editor(-1);
        save(editor);
        assertTrue(editor.newThemeDialog.isShowing());
        click(editor.newThemeDialog, AlertDialog.BUTTON_POSITIVE);

        List<LedConfig> rows = rows();
        assertEquals(11, rows.size());
        // Every value comes back from its column as it went in.
        LedConfig saved = rows.get(10);
        // getFields returns every public field. Int arrays are compared by content, since
        // assertEquals on arrays would compare identity.
        for (Field field : LedConfig.class.getFields()) {
            if (field.getType() == int[].class) assertArrayEquals((int[]) field.get(editor.theme), (int[]) field.get(saved));
            else assertEquals(field.getName(), field.get(editor.theme), field.get(saved));
        }
        // The default title is kept exactly, trailing spaces included.
        assertEquals("Custem color  ", saved.title);
        // Saving also copies the theme to the finish_ keys; 20 is the new theme's size, untouched
        // here.
        assertEquals(20, PrefsHelper.getInt2("finish_size", app));
        // This app's wallpaper isn't set, so the chooser opens.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void editedThemeUpdatesItsRow() throws Exception {
        // Making this app's service the current live wallpaper changes how saving ends: the editor
        // finishes instead of opening the chooser.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MyWallpaperService.class));
        MainActivity editor = editor(0);
        slide(editor, R.id.notchHeightSeek, 120);
        save(editor);

        List<LedConfig> rows = rows();
        assertEquals(10, rows.size());
        assertEquals("Color sample 0", rows.get(0).title);
        assertEquals(120, rows.get(0).notchHeight);
        // The neighbouring row keeps its 150, so only the edited row was written.
        assertEquals(150, rows.get(1).notchHeight);
        assertEquals(120, PrefsHelper.getInt2("finish_notchheight", app));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void borderBarsMoveThePreview() {
        MainActivity editor = editor(-1);
        LedPathView preview = editor.edgeLightView.lightEngine;
        // Speed is mapped before it is stored: progress 9 becomes 4 in both the pref and
        // rotationStep. Size, top and bottom pass through unchanged as strokeWidth, inset and
        // cornerSize.
        slide(editor, R.id.speedSeek, 9);
        slide(editor, R.id.sizeSeek, 60);
        slide(editor, R.id.topSeek, 30);
        slide(editor, R.id.bottomSeek, 80);
        assertEquals(4, PrefsHelper.getInt2("speed", app));
        assertEquals(4f, preview.rotationStep, 0);
        assertEquals(60, PrefsHelper.getInt2("size", app));
        assertEquals(60f, preview.strokeWidth, 0);
        assertEquals(30, preview.inset);
        assertEquals(80, preview.cornerSize);
        assertEquals(80, PrefsHelper.getInt2("bottom", app));
    }

    @Test
    public void notchTurnsOnAndOffWithTheHole() {
        MainActivity editor = editor(-1);
        LedPathView preview = editor.edgeLightView.lightEngine;
        editor.notchSwitch.performClick();
        assertTrue(PrefsHelper.getBoolean2("checknotch", app));
        assertTrue(preview.flipped);
        assertEquals(View.VISIBLE, editor.notchControlLayout.getVisibility());
        slide(editor, R.id.notchHeightSeek, 120);
        assertEquals(120, preview.curveHeight);

        // Notch and hole are exclusive: turning the hole on unchecks the notch, clears its pref
        // and unflips the preview.
        editor.holeSwitch.performClick();
        assertFalse(editor.notchSwitch.isChecked());
        assertFalse(PrefsHelper.getBoolean2("checknotch", app));
        assertFalse(preview.flipped);
    }

    @Test
    public void holeShapesAndSizesMoveThePreview() {
        MainActivity editor = editor(-1);
        LedPathView preview = editor.edgeLightView.lightEngine;
        editor.holeSwitch.performClick();
        assertEquals("circle", PrefsHelper.getString2("holesharp", app));
        assertEquals("circle", preview.shape);
        // Round replaces the default circle, unchecks it and shows the round controls; the corner
        // bar sets corner[0].
        editor.roundCheck.performClick();
        assertEquals("round", preview.shape);
        assertFalse(editor.circleCheck.isChecked());
        assertEquals(View.VISIBLE, editor.roundLayout.getVisibility());
        slide(editor, R.id.holeRadiusYSeek, 44);
        assertEquals(44, PrefsHelper.getInt2("holeradiusy", app));
        assertEquals(44, preview.halfHeightShape);
        slide(editor, R.id.holeCornerSeek, 12);
        assertEquals(12f, preview.corner[0], 0);
    }

    @Test
    public void infilityShapesAndSizesMoveThePreview() {
        MainActivity editor = editor(-1);
        LedPathView preview = editor.edgeLightView.lightEngine;
        editor.infilitySwitch.performClick();
        assertEquals("infilityU", preview.pattern);
        // V replaces the default U shape and reveals the second radius bar, whose value the
        // preview holds as infiniteDepth.
        editor.infilityVCheck.performClick();
        assertEquals("infilityV", PrefsHelper.getString2("infilitysharp", app));
        assertEquals(View.VISIBLE, editor.infilityRadiusBSeek.getVisibility());
        slide(editor, R.id.infilityWidthSeek, 140);
        slide(editor, R.id.infilityRadiusBSeek, 70);
        assertEquals(140, preview.infiniteWidth);
        assertEquals(70, preview.infiniteDepth);
        assertEquals(140, PrefsHelper.getInt2("infilitywidth", app));
    }

    @Test
    public void emojiBecomesTheShape() throws Exception {
        MainActivity editor = editor(-1);
        RecyclerView emojis = editor.findViewById(R.id.rclEmoji);
        emojis.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("emoji1", PrefsHelper.getString2("shape", app));
        // The preview takes up the emoji later than the pref does. The loop waits up to 50 rounds
        // of 100 ms, each time sleeping real time and then running what was posted to the main
        // looper.
        for (int i = 0; i < 50 && !"emoji1".equals(editor.edgeLightView.lightEngine.fillMode); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("emoji1", editor.edgeLightView.lightEngine.fillMode);
        assertNotNull(editor.edgeLightView.lightEngine.drawableStampBitmap);
    }

    @Test
    public void pickedPhotoIsCroppedIntoTheBackground() {
        MainActivity editor = editor(-1);
        editor.findViewById(R.id.btnBackgroundColor).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(editor).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Robolectric sends no permission result itself, so the test grants the permission and
        // delivers the result by hand, with 0 meaning PERMISSION_GRANTED.
        editor.onRequestPermissionsResult(MainActivity.REQUEST_READ_IMAGES, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals(View.VISIBLE, editor.cropLayout.getVisibility());
        // The content URI holds no real image here, so a 300 by 200 bitmap is put into the crop
        // view before the crop is saved.
        editor.cropImage.setImageBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btnCropSave).performClick();
        assertEquals(View.GONE, editor.cropLayout.getVisibility());
        // Background mode 2, with a file that exists, shows the cropped photo was written out and
        // linked.
        assertEquals(2, PrefsHelper.getInt2("background", app));
        assertTrue(new File(PrefsHelper.getString2("backgroundlink", app)).exists());
    }

    @Test
    public void onlineBackgroundOpensTheGallery() {
        MainActivity editor = editor(-1);
        shadowOf(editor).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.btnBackgroundImage).performClick();
        assertEquals(Backgroundimage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // With the permission already held, no request comes first; the gallery opens and the mode
        // becomes 3.
        assertEquals(3, PrefsHelper.getInt2("background", app));
    }

    @Test
    public void changesReachTheOverlayOnlyWhileItRuns() {
        MainActivity editor = editor(-1);
        int before = shadowOf(app).getBroadcastIntents().size();
        slide(editor, R.id.sizeSeek, 50);
        // Nothing is broadcast while the "ChangeWindowManager" pref is off.
        assertEquals(before, shadowOf(app).getBroadcastIntents().size());

        PrefsHelper.putBoolean("ChangeWindowManager", true, app);
        // The value is 51, not 50, so the bar's value changes and its listener fires again.
        slide(editor, R.id.sizeSeek, 51);
        editor.notchSwitch.performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The first broadcast after the pref went on comes from the size bar, and the last one
        // from the notch switch.
        assertEquals("actionChangeWindowManager", sent.get(before).getAction());
        assertEquals("Border", sent.get(before).getStringExtra("ControlWindow"));
        assertEquals("Notch", sent.get(sent.size() - 1).getStringExtra("ControlWindow"));
    }

    @Test
    public void wallpaperSwitchOpensTheChooserWithTheEditedSettings() {
        MainActivity editor = editor(-1);
        slide(editor, R.id.sizeSeek, 70);
        editor.wallpaperSwitch.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(70, PrefsHelper.getInt2("finish_size", app));
        assertEquals("line", PrefsHelper.getString2("finish_shape", app));
        assertEquals(0, PrefsHelper.getInt2("finish_background", app));
    }

    @Test
    public void overlaySwitchShowsTheEdgeLightOverOtherApps() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity editor = editor(-1);
        editor.overlaySwitch.performClick();
        assertTrue(PrefsHelper.getBoolean2("ChangeWindowManager", app));
        // The started service is only recorded, so the test builds, creates and starts it from the
        // same intent. Its window and drawer then hold the editor's current size, 20.
        Intent start = shadowOf(app).getNextStartedService();
        ServiceController<MyWallpaperWindowMService> overlay = Robolectric.buildService(MyWallpaperWindowMService.class, start).create().startCommand(0, 1);
        ShadowWindowManagerImpl window = Shadow.extract(overlay.get().windowManager);
        assertTrue(window.getViews().contains(overlay.get().overlayView));
        assertEquals(20f, overlay.get().drawer.strokeWidth, 0);

        slide(editor, R.id.sizeSeek, 45);
        editor.notchSwitch.performClick();
        // Idling delivers the two broadcasts to the service's receiver, which re-applies the
        // border and notch settings to the drawer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45f, overlay.get().drawer.strokeWidth, 0);
        assertTrue(overlay.get().drawer.flipped);

        // The wallpaper switch stops the overlay; the system then destroys the service.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = start.getComponent();
        // With the overlay listed among running services, the wallpaper switch sends it the stop
        // action and unchecks the overlay switch.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        editor.wallpaperSwitch.performClick();
        assertEquals("test.action.stop", shadowOf(app).getNextStoppedService().getAction());
        assertFalse(editor.overlaySwitch.isChecked());
        // The stop is only recorded too, so the test destroys the service, which removes the view
        // and the receiver. A later size change then leaves the drawer at 45.
        overlay.destroy();
        assertFalse(window.getViews().contains(overlay.get().overlayView));
        slide(editor, R.id.sizeSeek, 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45f, overlay.get().drawer.strokeWidth, 0);
    }

    @Test
    public void nativeAdsFillBothPlaceholders() {
        MainActivity editor = editor(-1);
        for (int id : new int[]{R.id.fl_adplaceholder3, R.id.fl_adplaceholder4}) {
            NativeAdView ad = (NativeAdView) ((FrameLayout) editor.findViewById(id)).getChildAt(0);
            // Both placeholders hold an ad view filled from the same nativeAd.
            assertEquals(editor.nativeAd.getHeadline(), ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        }
    }

    @Test
    public void backAsksBeforeLeavingUnsavedChanges() {
        MainActivity editor = editor(-1);
        editor.findViewById(R.id.btnBack).performClick();
        // Unsaved changes keep the editor open behind a dialog, and its negative button only
        // dismisses it. System back opens the dialog again, and its positive button finishes the
        // editor.
        assertFalse(editor.isFinishing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        click(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}

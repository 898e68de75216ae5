/*
 * Drives the theme screen through the real ShowThemesActivity lifecycle under Robolectric and
 * checks the ThemeListFragment it hosts in R.id.themeContainer through its fields, the shadowed
 * application and the saved preferences. AsyncTask work is made to run inline before each test, so
 * open() and loaded() only have to drain the main looper before reading the fragment.
 * useOwnWallpaper() makes this app's wallpaper service the current live wallpaper; tests that call
 * it see Use apply a theme and the switch act on the overlay, and tests that don't see Use open
 * the system chooser. The controller field holds the current test's activity and is replaced on
 * every open().
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.theme.ui.ThemeListFragment;
import app.view.path.LedPathView;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.ShowThemesActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.EdgeLightView;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager.MyWallpaperWindowMService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    /**
     * Robolectric's application; every shadowOf(app) check and preference read below goes through
     * it.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open() or directly by a test; loaded() and the tests read the activity from it, so it
     * must be built before loaded() is called.
     */
    ActivityController<ShowThemesActivity> controller;

    @Before
    public void runTasksInline() {
        // Background work of any AsyncTask then runs on the calling thread as soon as it is
        // executed, so only the main looper needs draining.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    ThemeListFragment open() {
        // setup() runs create, start, post-create, resume and visible, so the fragment is attached
        // before the list loads.
        controller = Robolectric.buildActivity(ShowThemesActivity.class).setup();
        return loaded();
    }

    ThemeListFragment loaded() {
        // Advances the paused main looper's clock by 300 ms, running each task that falls due in
        // that span; the idle() after it runs anything those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null if no fragment sits in the container, since a cast of null stays null.
        return (ThemeListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.themeContainer);
    }

    View item(ThemeListFragment list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen or this throws NullPointerException.
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** What the system's live-wallpaper chooser does when the user picks this app's wallpaper. */
    void useOwnWallpaper() throws Exception {
        // Setting the wallpaper component needs this permission, so it is granted first.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, MyWallpaperService.class));
    }

    @Test
    public void firstStartSeedsTenSamplesWithAllSixColours() {
        ThemeListFragment list = open();
        assertEquals(10, list.adapter.getItemCount());
        LedConfig first = list.themes.get(0);
        assertEquals("Color sample 0", first.title);
        // Sample 2 is inserted before sample 1.
        assertEquals("Color sample 2", list.themes.get(1).title);
        // Seven entries with the first repeated at the end, which makes six distinct colours.
        int[] colors = {0xFFEB1111, 0xFF1A11EB, 0xFFEB11DA, 0xFF11D6EB, 0xFFEBDA11, 0xFF11EB37, 0xFFEB1111};
        assertArrayEquals(colors, first.colors);
        // Each preview draws its theme's hole and infility at half scale.
        LedPathView thumb = ((EdgeLightView) item(list, 0, R.id.itemThemeEdlighting)).lightEngine;
        assertEquals(first.holeRadius / 2, thumb.halfWidthShape);
        assertEquals(first.holeCorner / 2, thumb.corner[0], 0);
        assertEquals(first.infilityWidth / 2, thumb.infiniteWidth);
        assertEquals(first.infilityRadiusB / 2, thumb.infiniteDepth);

        // A full teardown and a second open() show that a later start reads the saved themes
        // instead of seeding again; a second seed would give 20.
        controller.pause().stop().destroy();
        assertEquals(10, open().themes.size());
    }

    @Test
    public void leavingBeforeTheLoadStartsDropsItAndItsDialog() {
        // Built without loaded(), so nothing posted to the main looper has run and the list load
        // has not started when the activity is torn down.
        controller = Robolectric.buildActivity(ShowThemesActivity.class).setup();
        // Kept before teardown so its dialog and adapter can still be checked afterwards.
        ThemeListFragment list = (ThemeListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.themeContainer);
        controller.pause().stop().destroy();
        // Draining after destroy runs whatever was left queued; the list must still end with its
        // dialog closed and its adapter empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(list.progressDialog.isShowing());
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void useWhileOwnWallpaperIsSetAppliesTheThemeAndMarksIt() throws Exception {
        useOwnWallpaper();
        ThemeListFragment list = open();
        // Position 1 holds Color sample 2, as the seeding test shows; with the app's own wallpaper
        // set, Use applies it directly.
        item(list, 1, R.id.txtItemUse).performClick();
        // Runs what the click posted before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The applied theme is written into these preference keys; only colours 1 and 4, the shape
        // and the size are sampled here.
        assertEquals("#FF1926", PrefsHelper.getString2("finish_color1", app));
        assertEquals("#FF28AF", PrefsHelper.getString2("finish_color4", app));
        assertEquals("dot", PrefsHelper.getString2("finish_shape", app));
        assertEquals(40, PrefsHelper.getInt2("finish_size", app));
        assertEquals(1, list.adapter.selectedPosition);
        // getCreatedFromResId names the drawable each button's background came from: the applied
        // row shows using, every other row usenow.
        assertEquals(R.drawable.using, shadowOf(item(list, 1, R.id.txtItemUse).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.usenow, shadowOf(item(list, 0, R.id.txtItemUse).getBackground()).getCreatedFromResId());
    }

    @Test
    public void reloadMarksTheAppliedThemeEvenWhenItIsTheFirst() throws Exception {
        useOwnWallpaper();
        ThemeListFragment list = open();
        item(list, 0, R.id.txtItemUse).performClick();
        // Pausing and resuming brings the list back, so the mark must be rebuilt from what was
        // saved, not kept from the click.
        controller.pause().resume();
        list = loaded();
        // Both must report 0; -1 is what the adapter holds when nothing is applied, as the chooser
        // test shows.
        assertEquals(0, list.selectedIndex);
        assertEquals(0, list.adapter.selectedPosition);
    }

    @Test
    public void useWithAnotherWallpaperOpensTheChooser() {
        ThemeListFragment list = open();
        item(list, 0, R.id.txtItemUse).performClick();
        // getNextStartedActivity hands back the oldest started intent and removes it, so each
        // later call moves on to the next one.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName service = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MyWallpaperService.class.getName(), service.getClassName());
        // Opening the chooser applies nothing, so no row is marked.
        assertEquals(-1, list.adapter.selectedPosition);
    }

    @Test
    public void editAndCreateOpenTheEditor() {
        ThemeListFragment list = open();
        item(list, 0, R.id.imgEditTheme).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("active"));
        // The row's theme travels serialised in a bundle under theme, with active telling the
        // editor to update it.
        assertEquals("Color sample 0", ((LedConfig) edit.getBundleExtra("bundle").getSerializable("theme")).title);

        // The activity's own create button; the edit intent was already taken above, so the next
        // call returns this one.
        controller.get().findViewById(R.id.btnCreateTheme).performClick();
        Intent create = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("create", create.getStringExtra("active"));
        // A new theme starts with its hole centred across the screen: a width of 1080 gives holeX
        // 540.
        assertEquals(controller.get().screenWidth / 2, ((LedConfig) create.getBundleExtra("bundle").getSerializable("theme")).holeX);
    }

    @Test
    public void switchTurnsOffAndStopsTheOverlay() throws Exception {
        useOwnWallpaper();
        // The overlay service is reported as running through the shadowed ActivityManager and the
        // preference below is set true; the switch must start checked on these.
        ActivityManager.RunningServiceInfo overlay = new ActivityManager.RunningServiceInfo();
        overlay.service = new ComponentName(app, MyWallpaperWindowMService.class);
        List<ActivityManager.RunningServiceInfo> running = Collections.singletonList(overlay);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        PrefsHelper.putBoolean("ChangeWindowManager", true, app);

        ThemeListFragment list = open();
        assertTrue(list.wallpaperSwitch.isChecked());
        // Turning it off must stop the overlay service and clear the preference.
        list.wallpaperSwitch.performClick();

        assertFalse(list.wallpaperSwitch.isChecked());
        // getNextStoppedService returns the intent of the oldest stopService call.
        assertEquals(MyWallpaperWindowMService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(PrefsHelper.getBoolean2("ChangeWindowManager", app));
    }

    @Test
    public void leavingTheListResumesTheLiveWallpaper() throws Exception {
        useOwnWallpaper();
        open();
        // getBroadcastIntents lists every broadcast sent so far, so the last entry is the newest.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Opening the list must end with a broadcast carrying the stop extra.
        assertEquals("stop", sent.get(sent.size() - 1).getStringExtra("actionStoplivewallpaper"));
        // Pausing must then send actionsetlivewallpaper without that extra.
        controller.pause();
        sent = shadowOf(app).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("actionsetlivewallpaper", last.getAction());
        assertNotEquals("stop", last.getStringExtra("actionStoplivewallpaper"));
    }
}

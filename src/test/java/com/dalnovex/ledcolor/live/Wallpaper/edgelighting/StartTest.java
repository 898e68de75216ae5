/*
 * Walks the entry screens, covering four flows. The splash's start button opens home, and the home
 * screen's themes button goes through an interstitial ad. The ad callbacks still lead on when an
 * ad fails. The home wallpaper switch's result depends on the overlay permission, the first-run
 * flag in the "PREFS_NAME" preferences and whether this app's wallpaper is already set.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.ui.listeners.HomeAdLoadCallback;
import app.ui.listeners.HomeInterstitialCallback;
import app.ui.listeners.SplashAdLoadCallback;
import app.ui.listeners.SplashInterstitialCallback;
import c.e.b.b.a.a_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Border_Splash;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.ShowThemesActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startButtonOpensHome() {
        Border_Splash splash = Robolectric.setupActivity(Border_Splash.class);
        idle();
        assertNotNull(splash.interstitialAd);
        // The splash loaded an interstitial during setup. The start button opens home at once, and
        // idling then drops the ad and finishes the splash.
        splash.findViewById(R.id.startbutton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        idle();
        assertNull(splash.interstitialAd);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void themesButtonGoesThroughTheInterstitial() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Home stores the display size under "width" and "height" as it starts.
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, PrefsHelper.getInt2("width", home));
        assertEquals(home.getResources().getDisplayMetrics().heightPixels, PrefsHelper.getInt2("height", home));
        idle();
        assertNotNull(home.interstitialAd);

        home.findViewById(R.id.btnThemes).performClick();
        // With an ad loaded, the click starts nothing by itself. The themes screen opens only once
        // the looper runs the ad's flow, which also clears interstitialAd.
        assertNull(shadowOf(home).getNextStartedActivity());
        idle();
        assertNull(home.interstitialAd);
        assertEquals(ShowThemesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With no ad loaded the themes open at once.
        home.findViewById(R.id.btnThemes).performClick();
        assertEquals(ShowThemesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdThatFailsToShowStillLeadsOn() {
        Border_Splash splash = Robolectric.setupActivity(Border_Splash.class);
        // Each callback is given an a_2 built from 0 and "not shown" through b. The splash must
        // still finish, and home must still open the themes.
        new SplashInterstitialCallback(new SplashAdLoadCallback(splash)).b(new a_2(0, "not shown"));
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        new HomeInterstitialCallback(new HomeAdLoadCallback(home)).b(new a_2(0, "not shown"));
        assertEquals(ShowThemesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchOpensTheEditorOnFirstRunAndLaterTheChooser() {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Overlay permission is granted and firstRun is unset, so the first click opens the editor
        // to create a theme. The default theme's shape is "line".
        home.wallpaperSwitch.performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("create", editor.getStringExtra("active"));
        assertEquals("line", ((LedConfig) editor.getBundleExtra("bundle").getSerializable("theme")).shape);

        // The switch stays on while the editor is open, and nothing else is started.
        assertTrue(home.wallpaperSwitch.isChecked());
        assertNull(shadowOf(home).getNextStartedActivity());
        // Off, then on again: past the first run, the switch opens the chooser.
        home.wallpaperSwitch.performClick();
        home.wallpaperSwitch.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
    }

    @Test
    public void switchLeavesTheOwnWallpaperInPlace() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // firstRun is cleared and this app's service is made the current wallpaper. onResume is
        // called again so home reads that state before the click, which then starts nothing and
        // marks the wallpaper inactive.
        home.getSharedPreferences("PREFS_NAME", 0).edit().putBoolean("firstRun", false).commit();
        shadowOf(home.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(home).setWallpaperComponent(new ComponentName(home, MyWallpaperService.class));
        home.onResume();
        home.wallpaperSwitch.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.wallpaperInactive);
    }

    @Test
    public void withoutOverlayPermissionTheSwitchAsksForIt() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // ShadowSettings grants no overlay permission by default, so the click only opens the
        // permission screen, and the first-run flag is not yet written.
        home.wallpaperSwitch.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertTrue(home.getSharedPreferences("PREFS_NAME", 0).getAll().isEmpty());
    }
}

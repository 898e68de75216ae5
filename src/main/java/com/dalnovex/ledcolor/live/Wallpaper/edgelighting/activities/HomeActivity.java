/*
 * The home screen stores the display's pixel width and height in preferences. It then wires the
 * wallpaper switch, the themes button and a banner ad, and requests an interstitial with
 * HomeAdLoadCallback. onResume recomputes wallpaperInactive from the current WallpaperInfo, so the
 * flag matches the system each time the screen returns. The themes button goes through
 * interstitialAd when one is held, and otherwise goes straight to proceedAfterAd, which opens
 * ShowThemesActivity.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import app.config.LedConfig;
import app.prefs.PrefsHelper;
import app.ui.listeners.HomeAdLoadCallback;
import app.ui.listeners.HomeThemesAdListener;
import app.ui.listeners.OverlayToggleListener;
import c.e.b.b.a.e_2;
import c.e.b.b.a.x.a_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.google.android.gms.ads.AdView;

/**
 * The screen after the splash: the wallpaper switch and the way to the themes.
 */
public class HomeActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean firstRun;
    public LedConfig themeSelection;
    // True while this app's live wallpaper isn't the current one, so the switch opens the chooser.
    public boolean wallpaperInactive = true;
    public Switch wallpaperSwitch;
    public a_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // LedPathView and the live wallpaper size their backgrounds from these keys.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        PrefsHelper.putInt("width", metrics.widthPixels, this);
        PrefsHelper.putInt("height", metrics.heightPixels, this);

        wallpaperSwitch = findViewById(R.id.wallpaperSwitch);
        wallpaperSwitch.setOnCheckedChangeListener(new OverlayToggleListener(this));
        // Nothing in this class assigns interstitialAd, so unless another class sets it, the
        // button opens the themes straight away.
        findViewById(R.id.btnThemes).setOnClickListener(v -> {
            if (interstitialAd != null) {
                interstitialAd.d(this);
            } else {
                proceedAfterAd();
            }
        });

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new HomeThemesAdListener(this));
        adView.a(new e_2(new e_2.a_2()));
        a_2.a(this, getString(R.string.interstrial_id), new e_2(new e_2.a_2()), new HomeAdLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        // info is null while an image wallpaper is set, so both that case and another app's live
        // wallpaper count as inactive.
        wallpaperInactive = info == null || !info.getPackageName().equals(getPackageName());
    }

    /** Opens the themes once the interstitial is closed, or at once when none was loaded. */
    public void proceedAfterAd() {
        startActivity(new Intent(this, ShowThemesActivity.class));
    }
}

/*
 * Hosts the themes list fragment, a create-theme button and a banner ad, and records the screen
 * width in pixels when created. Pausing the screen sends the "actionsetlivewallpaper" broadcast
 * with "actionStoplivewallpaper" set to "start".
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.theme.ui.ThemeListFragment;
import app.ui.listeners.CreateThemeClickListener;
import app.ui.listeners.ThemesAdListener;
import app.util.BroadcastIntents;
import c.e.b.b.a.e_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.google.android.gms.ads.AdView;

/**
 * Hosts the themes list and the button that creates a new theme.
 */
public class ShowThemesActivity extends AppCompatActivity {
    /**
     * Display width in pixels, read once in onCreate.
     */
    public int screenWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_themes);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Only on first creation; after recreation the fragment manager restores the list, and
        // replacing it again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.themeContainer, new ThemeListFragment()).commit();
        }
        findViewById(R.id.btnCreateTheme).setOnClickListener(new CreateThemeClickListener(this));
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new ThemesAdListener(this));
        adView.a(new e_2(new e_2.a_2()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // ThemeListFragment.onResume paused the live wallpaper: leaving the list resumes it.
        sendBroadcast(BroadcastIntents.createIntent("actionsetlivewallpaper", "actionStoplivewallpaper", "start"));
    }
}

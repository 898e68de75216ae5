package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Border_Splash;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startButtonOpensHome() {
        Border_Splash splash = Robolectric.setupActivity(Border_Splash.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(splash.interstitialAd);
        splash.findViewById(R.id.startbutton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

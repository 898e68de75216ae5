/*
 * Runs the live wallpaper engine against a surface backed by a bitmap, and reads pixels to check
 * what it draws. It expects a stroke in the saved finish colour along the left edge, with the
 * finish background inside. "actionsetlivewallpaper" broadcasts then pause the drawing, resume it
 * and make it pick up newly saved finish settings.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import app.prefs.PrefsHelper;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper.MyWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {
    final Application app = RuntimeEnvironment.getApplication();

    void saveFinish(String color, int size, String background) {
        // All six colour slots get the same colour, so the stroke is one colour wherever it is
        // sampled.
        for (int i = 1; i <= 6; i++) PrefsHelper.putString(app, "finish_color" + i, color);
        PrefsHelper.putInt("finish_size", size, app);
        PrefsHelper.putInt("finish_speed", 3, app);
        PrefsHelper.putInt("finish_top", 0, app);
        PrefsHelper.putInt("finish_bottom", 0, app);
        PrefsHelper.putString(app, "finish_shape", "line");
        PrefsHelper.putInt("finish_background", 0, app);
        PrefsHelper.putString(app, "finish_backgroundcolor", background);
    }

    void resume(String value) {
        app.sendBroadcast(new Intent("actionsetlivewallpaper").putExtra("actionStoplivewallpaper", value));
        // Delivers the broadcast and advances the clock 100 ms, so any frame it schedules is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void framesDrawTheFinishSettingsUntilPaused() {
        // The home screen stores the screen size that the wallpaper's background takes.
        Robolectric.setupActivity(HomeActivity.class);
        int width = PrefsHelper.getInt2("width", app), height = PrefsHelper.getInt2("height", app);
        saveFinish("#FF0000", 20, "#0000FF");

        // Robolectric attaches no engine to a window: the surface here hands out a bitmap's canvas.
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(frame);
            }
        };
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        // The override routes the engine's drawing to the bitmap-backed surface.
        MyWallpaperService.MyWallpaperEngine engine = service.new MyWallpaperEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return surface;
            }
        };
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        // Size 20 puts x = 4 inside the red stroke and x = 24 just past it, on the blue
        // background.
        assertEquals(Color.RED, frame.getPixel(4, height / 2));
        assertEquals(Color.BLUE, frame.getPixel(24, height / 2));
        assertEquals(Color.BLUE, frame.getPixel(width / 2, height / 2));

        resume("stop");
        assertFalse(engine.running);
        // After "stop" the engine stops drawing: the frame blacked out here stays black as the
        // clock runs on.
        frame.eraseColor(Color.BLACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Color.BLACK, frame.getPixel(width / 2, height / 2));
        // A resume broadcast without the extra resumes too.
        resume(null);
        assertTrue(engine.running);

        saveFinish("#00FF00", 40, "#FFFFFF");
        resume("start");
        // "start" reloads the finish settings: with size 40 the stroke now reaches x = 30, in
        // green, and the inside turns white.
        assertEquals(Color.GREEN, frame.getPixel(30, height / 2));
        assertEquals(Color.WHITE, frame.getPixel(width / 2, height / 2));
        engine.onDestroy();
    }
}

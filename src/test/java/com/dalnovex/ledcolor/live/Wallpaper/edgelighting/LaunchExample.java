/*
 * Builds one activity with real native graphics, lets it settle and saves a picture of its decor
 * view. The ImageServer process starts before the activity, so any network images the activity
 * requests can load.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Border_Splash;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.ImageServer;

/**
 * Starts the app as Android's launcher would: its launcher activity (or the one named by
 * -Dactivity) is created and resumed under Robolectric, and its screen is written to
 * target/NAME.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {
    @Test
    public void launch() throws Exception {
        // -Dactivity must name an Activity subclass, or asSubclass throws before anything starts.
        Class<? extends Activity> screen = Class.forName(System.getProperty("activity", Border_Splash.class.getName())).asSubclass(Activity.class);
        Process server = ImageServer.launch(System.getProperty("standin.keystore"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Thirty rounds, each a real 100 ms sleep followed by 100 ms of looper time, give
        // background threads and delayed posts about three seconds to land before the capture.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/" + screen.getSimpleName() + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.destroy();
    }
}

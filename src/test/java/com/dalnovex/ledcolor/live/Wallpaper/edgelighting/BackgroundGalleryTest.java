package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Backgroundimage;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import standin.ImageServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundGalleryTest {
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ImageServer.launch(System.getProperty("standin.keystore"));
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void tappedImageIsSavedSetAndStored() {
        Backgroundimage gallery = Robolectric.setupActivity(Backgroundimage.class);
        GridView grid = gallery.findViewById(R.id.list);
        grid.performItemClick(null, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpaperz/7.jpg");
        assertTrue(saved.length() > 0);
        assertNotNull(WallpaperManager.getInstance(gallery).getWallpaperFile(WallpaperManager.FLAG_SYSTEM));
        SharedPreferences prefs = gallery.getSharedPreferences("com.dalnovex.borderlightwall", 0);
        assertEquals(Uri.fromFile(saved).toString(), prefs.getString("sjhedj", null));
        assertTrue(prefs.getBoolean("com.dalnovex.borderlightwall.enableimage", false));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void imageTheServerLacksLeavesTheGridOpen() {
        Backgroundimage gallery = Robolectric.setupActivity(Backgroundimage.class);
        gallery.imageUrls[0] = gallery.imageUrls[0].replace("1.jpg", "missing.jpg");
        ((GridView) gallery.findViewById(R.id.list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(gallery.isFinishing());
        assertNull(gallery.getSharedPreferences("com.dalnovex.borderlightwall", 0).getString("sjhedj", null));
    }
}

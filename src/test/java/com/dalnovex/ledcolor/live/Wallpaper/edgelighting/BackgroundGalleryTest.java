/*
 * Drives the Backgroundimage gallery under Robolectric: a tap on a grid cell downloads that image.
 * The tests check where the image lands (a file under Pictures/Wallpaperz, the system wallpaper
 * and two keys in the "com.dalnovex.borderlightwall" preferences) and whether the gallery closes.
 * One ImageServer process serves every test in the class. It is launched with the keystore named
 * by a system property and destroyed after the last test.
 */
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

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
        // AsyncTasks then run on the calling thread, so the work a tap starts is done before the
        // looper is idled and the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void tappedImageIsSavedSetAndStored() {
        Backgroundimage gallery = Robolectric.setupActivity(Backgroundimage.class);
        GridView grid = gallery.findViewById(R.id.list);
        // Positions count from 0 and the first URL ends in "1.jpg", so position 6 fetches the
        // seventh image and saves it as 7.jpg.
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

    /**
     * NATIVE graphics makes BitmapFactory decode the real bytes, so the HTML body fails to decode
     * as it would on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageThatFailsToDecodeIsFetchedAgainOnTheNextTap() throws Exception {
        // A server that first answers with a page that is no image, then with the image.
        AtomicInteger requests = new AtomicInteger();
        HttpServer flaky = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        flaky.createContext("/", exchange -> {
            // Both answers carry status 200, so the first failure comes from decoding, not from
            // HTTP. The counter makes every request after the first one get the image.
            byte[] body = requests.getAndIncrement() == 0 ? "<html>busy</html>".getBytes() : ImageServer.image(5);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        flaky.start();
        Backgroundimage gallery = Robolectric.setupActivity(Backgroundimage.class);
        gallery.imageUrls[0] = "http://127.0.0.1:" + flaky.getAddress().getPort() + "/flaky.jpg";
        GridView grid = gallery.findViewById(R.id.list);
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed image left the gallery open. The second tap must fetch again rather than
        // reuse the failure, and it saves the image under the URL's own file name.
        assertFalse(gallery.isFinishing());

        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        flaky.stop(0);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpaperz/flaky.jpg").length() > 0);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void imageTheServerLacksLeavesTheGridOpen() {
        Backgroundimage gallery = Robolectric.setupActivity(Backgroundimage.class);
        // Points the first cell at a path the server lacks; "sjhedj" staying unset shows that
        // nothing was stored.
        gallery.imageUrls[0] = gallery.imageUrls[0].replace("1.jpg", "missing.jpg");
        ((GridView) gallery.findViewById(R.id.list)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(gallery.isFinishing());
        assertNull(gallery.getSharedPreferences("com.dalnovex.borderlightwall", 0).getString("sjhedj", null));
    }
}

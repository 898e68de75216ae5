/*
 * Runs a live wallpaper that redraws an LED edge-light animation onto the wallpaper surface about
 * every 30 ms. Each engine owns a Handler loop (drawTask), a LedPathView that does the drawing,
 * and a WallpaperDrawHelper that loads saved settings into that view. The loop starts in the
 * constructor, draws only after onCreate has set created, and keeps going until running is cleared
 * or the task is removed. An "actionsetlivewallpaper" broadcast can pause the loop, or resume it
 * and have the settings applied again on the next frame.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import app.view.path.LedPathView;
import app.wallpaper.render.WallpaperDrawHelper;
import app.prefs.PrefsHelper;

public class MyWallpaperService extends WallpaperService {

    /**
     * Every engine has its own handler, receiver, drawer and controller. The running and
     * needsSetup flags are shared between the receiver and the draw loop, and all of them run on
     * the handler's thread.
     */
    public class MyWallpaperEngine extends Engine {
        /**
         * Reposts itself after each frame while running is true, so at most one copy should ever
         * be queued.
         */
        public final Runnable drawTask;
        public final Handler handler;
        /**
         * Set in onCreate. Until then drawFrame returns at once, but the loop keeps rescheduling.
         */
        public boolean created;
        public boolean needsSetup;
        public WallpaperDrawHelper controller;
        public LedPathView drawer;
        /**
         * Read from preferences and used only to build the controller. The drawer's real size
         * comes from onSurfaceChanged.
         */
        public int height;
        /**
         * When false, drawTask neither draws nor reposts, so the loop stays dead until a resume
         * broadcast sets it again.
         */
        public boolean running;
        public ActionReceiver receiver;
        public int width;

        public class ActionReceiver extends BroadcastReceiver {
            public ActionReceiver() {
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // An "actionStoplivewallpaper" extra of "stop" pauses drawing. Any other value
                // resumes it, as does a missing extra, and marks the settings for reapplying.
                if (intent.getAction().equals("actionsetlivewallpaper")) {
                    String action = intent.getStringExtra("actionStoplivewallpaper");
                    if ("stop".equals(action)) {
                        MyWallpaperEngine.this.running = false;
                        // Drops the queued frame so nothing more is drawn after the stop.
                        MyWallpaperEngine.this.handler.removeCallbacks(MyWallpaperEngine.this.drawTask);
                        return;
                    }
                    MyWallpaperEngine.this.running = true;
                    MyWallpaperEngine.this.needsSetup = true;
                    // Removing before posting leaves a single pending frame. Without it a second
                    // chain would start and double the redraw rate.
                    MyWallpaperEngine.this.handler.removeCallbacks(MyWallpaperEngine.this.drawTask);
                    MyWallpaperEngine.this.handler.postDelayed(MyWallpaperEngine.this.drawTask, 1);
                }
            }
        }

        public MyWallpaperEngine() {
            this.needsSetup = true;
            this.width = 0;
            this.height = 0;
            this.running = true;
            this.drawTask = new Runnable() {
                @Override
                public void run() {
                    if (MyWallpaperEngine.this.running) {
                        try {
                            MyWallpaperEngine.this.drawFrame();
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                        MyWallpaperEngine.this.handler.removeCallbacks(MyWallpaperEngine.this.drawTask);
                        // A 30 ms delay gives at most about 33 frames per second.
                        MyWallpaperEngine.this.handler.postDelayed(MyWallpaperEngine.this.drawTask, 30);
                    }
                }
            };
            this.handler = new Handler();
            this.handler.removeCallbacks(this.drawTask);
            // Starts the loop right away. Frames are skipped until onCreate sets created.
            this.handler.post(this.drawTask);
            this.receiver = new ActionReceiver();
            // Paired with unregisterReceiver in onDestroy. Each engine registers its own receiver.
            MyWallpaperService.this.registerReceiver(this.receiver, new IntentFilter("actionsetlivewallpaper"));
            this.drawer = new LedPathView(MyWallpaperService.this.getApplicationContext());
            this.width = PrefsHelper.getInt2("width", MyWallpaperService.this.getBaseContext());
            this.height = PrefsHelper.getInt2("height", MyWallpaperService.this.getBaseContext());
            Log.d("devuser", "MyWallpaperEngine: " + this.width + " :" + this.height);
            this.controller = new WallpaperDrawHelper(this.drawer, MyWallpaperService.this.getApplicationContext(), this.width, this.height);
        }

        public void drawFrame() {
            if (this.created) {
                SurfaceHolder holder = getSurfaceHolder();
                // lockCanvas can return null when the surface is not ready. That frame is then
                // skipped and nothing is unlocked.
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    // apply the saved settings once after start or after a resume broadcast
                    if (this.drawer != null && this.needsSetup) {
                        this.controller.applyShape("actionFinishlivewallpaper");
                        this.controller.applyBackground("actionFinishlivewallpaper");
                        this.controller.applyHoles("actionFinishlivewallpaper");
                        this.controller.applyInfill("actionFinishlivewallpaper");
                        this.controller.applyNotch("actionFinishlivewallpaper");
                        this.controller.applySpeedAndSize("actionFinishlivewallpaper");
                        this.controller.applyColors("actionFinishlivewallpaper");
                        this.needsSetup = false;
                    }
                    this.drawer.onDraw(canvas);
                }
                // Only a canvas that was locked may be posted back.
                if (canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        // If posting fails, this frame is lost but the loop keeps running.
                        Toast.makeText(MyWallpaperService.this.getApplicationContext(), "installation failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.created = true;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The loop has to stop before the engine goes away, and the receiver is released here,
            // once per engine.
            this.handler.removeCallbacks(this.drawTask);
            MyWallpaperService.this.unregisterReceiver(this.receiver);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int surfaceWidth, int surfaceHeight) {
            if (this.drawer != null) {
                // Sizes the drawing to the actual surface, which may differ from the stored width
                // and height.
                this.drawer.setSize(surfaceWidth, surfaceHeight);
            }
            super.onSurfaceChanged(surfaceHolder, format, surfaceWidth, surfaceHeight);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder);
            // Stops drawing to a surface that no longer exists. A visibility change or a resume
            // broadcast posts the task again.
            this.handler.removeCallbacks(this.drawTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // The visible flag is not read. Each change replaces any queued frame with an
            // immediate one, which draws only while running is true.
            this.handler.removeCallbacks(this.drawTask);
            this.handler.post(this.drawTask);
        }
    }

    @Override
    public Engine onCreateEngine() {
        // Called once per engine the system asks for, and each engine gets fresh state.
        return new MyWallpaperEngine();
    }
}

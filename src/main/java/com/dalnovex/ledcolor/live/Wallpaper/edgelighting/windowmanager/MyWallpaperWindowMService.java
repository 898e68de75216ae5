/*
 * Draws the LED edge animation into a full-screen window that sits above other apps. onCreate
 * builds a LedPathView sized to the display and hands it to a WallpaperDrawHelper, which loads the
 * border and notch settings into it. It then adds a view that paints the LedPathView and schedules
 * its own next frame. The receiver is registered only after that, so a broadcast can never reach a
 * null controller; onDestroy removes both the receiver and the window.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.windowmanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.view.path.LedPathView;
import app.wallpaper.render.WallpaperDrawHelper;

/**
 * Shows the edge light over other apps in a transparent overlay window, drawn from the editor's
 * settings. "actionChangeWindowManager" broadcasts re-apply them: "Border" the speed, size,
 * colours and shape, "Notch" the notch, hole and infility, "All" both.
 */
public class MyWallpaperWindowMService extends Service {
    public WindowManager windowManager;
    public View overlayView;
    public LedPathView drawer;
    public WallpaperDrawHelper controller;

    /**
     * Reads the "ControlWindow" extra. A missing extra or any other value matches neither test and
     * changes nothing, and "All" runs applyBorder before applyNotch.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String part = intent.getStringExtra("ControlWindow");
            if ("Border".equals(part) || "All".equals(part)) applyBorder();
            if ("Notch".equals(part) || "All".equals(part)) applyNotch();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        drawer = new LedPathView(this);
        drawer.setSize(metrics.widthPixels, metrics.heightPixels);
        controller = new WallpaperDrawHelper(drawer, this, metrics.widthPixels, metrics.heightPixels);
        applyBorder();
        applyNotch();

        // Each draw schedules the next one 30 ms later, so the animation keeps running at about 33
        // frames a second without a timer. Settings that the receiver applies show on the
        // following frame.
        overlayView = new View(this) {
            @Override
            public void onDraw(Canvas canvas) {
                drawer.onDraw(canvas);
                postInvalidateDelayed(30);
            }
        };
        // The window is not touchable and not focusable, so touches and keys go to the apps
        // underneath. It is translucent, so every pixel the drawer leaves clear shows those apps
        // through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(overlayView, params);
        registerReceiver(receiver, new IntentFilter("actionChangeWindowManager"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service after killing it, with a null intent
        // that leaves it running. Only the "test.action.stop" action stops it.
        if (intent != null && "test.action.stop".equals(intent.getAction())) stopSelf();
        return START_STICKY;
    }

    public void applyBorder() {
        controller.applySpeedAndSize("actionDemolivewallpaper");
        controller.applyColors("actionDemolivewallpaper");
        controller.applyShape("actionDemolivewallpaper");
    }

    public void applyNotch() {
        controller.applyNotch("actionDemolivewallpaper");
        controller.applyHoles("actionDemolivewallpaper");
        controller.applyInfill("actionDemolivewallpaper");
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        windowManager.removeView(overlayView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

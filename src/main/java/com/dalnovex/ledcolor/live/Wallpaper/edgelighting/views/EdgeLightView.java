/*
 * Previews the edge-light effect inside an app layout. It owns a LedPathView, which does the
 * drawing, and a WallpaperDrawHelper that wraps it for shape presets. The setters pass stroke,
 * color, stamp, hole, infill and notch values straight to the LedPathView. Each onDraw draws one
 * frame and schedules another invalidate 30 ms later, which keeps the animation running. Emoji
 * stamps are picked by index from a list of asset paths built in the constructor.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;

import app.view.path.LedPathView;
import app.wallpaper.render.WallpaperDrawHelper;
import app.wallpaper.target.EdgeLightBitmapTarget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EdgeLightView extends View {
    public ArrayList<String> emojiPaths;
    /**
     * Built at field initialization, after the super constructor has set the context.
     */
    public LedPathView lightEngine = new LedPathView(getContext());
    public WallpaperDrawHelper shapeRenderer;

    public EdgeLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the display size, not the view's size. The view's own size is applied in
        // onLayout.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        int height = getContext().getResources().getDisplayMetrics().heightPixels;
        this.emojiPaths = new ArrayList<>();
        try {
            // Each type that names an emoji is an index into this list, so the list order decides
            // which emoji is used.
            for (String file : getContext().getAssets().list("emoji")) {
                // Builds an android_asset file URL that Glide can load directly from the APK
                // assets.
                this.emojiPaths.add("file:///android_asset/emoji" + File.separator + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.shapeRenderer = new WallpaperDrawHelper(this.lightEngine, getContext(), width, height);
    }

    public void setEdgeStyle(int rotation, int width, int round, int[] colorsets, String type) {
        this.lightEngine.setColors(colorsets);
        this.lightEngine.setRotation(rotation);
        // The same value is used for both corner dimensions, so the corners are symmetric.
        this.lightEngine.setCornerSize(round, round);
        this.lightEngine.setStrokeSize(width);
        // type must not be null, because equals is called on it.
        if (type.equals("line")) {
            // The "line" style draws a plain stroke, so no stamp bitmap is passed.
            this.lightEngine.setStampBitmap(type, null);
        } else if (type.equals("heart")) {
            this.lightEngine.setStampBitmap(type, BitmapFactory.decodeResource(getContext().getResources(), R.drawable.heart_100px));
        } else if (type.equals("dot")) {
            this.lightEngine.setStampBitmap(type, BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dots));
        } else if (type.equals("sun")) {
            this.lightEngine.setStampBitmap(type, BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sun_100px));
        } else if (type.equals("moon")) {
            this.lightEngine.setStampBitmap(type, BitmapFactory.decodeResource(getContext().getResources(), R.drawable.moon_100px));
        } else if (type.equals("snow")) {
            this.lightEngine.setStampBitmap(type, BitmapFactory.decodeResource(getContext().getResources(), R.drawable.snow_100px));
        } else if (type.equals("pine")) {
            this.lightEngine.setStampBitmap(type, BitmapFactory.decodeResource(getContext().getResources(), R.drawable.pine_100px));
        } else {
            // any other type carries an emoji asset index after its first five characters
            try {
                // Example: a type of "abcde3" gives substring "3" and loads emojiPaths.get(3), the
                // fourth asset. The load is asynchronous and its result goes to
                // EdgeLightBitmapTarget along with the type.
                Glide.with(getContext()).asBitmap().load(this.emojiPaths.get(Integer.parseInt(type.substring(5)))).into(new EdgeLightBitmapTarget(this, type));
            } catch (Exception e) {
                // unknown or malformed type: keep the current stamp
            }
        }
    }

    public void setHole(String shape, int x, int y, int radiusX, int radiusY, int corner) {
        this.lightEngine.setShape(shape, x, y, radiusX, radiusY, corner);
    }

    public void setInfility(String shape, int width, int height, int radius, int radiusBottom) {
        this.lightEngine.setPattern(shape, width, height, radius, radiusBottom);
    }

    public void setNotch(boolean enabled, int top, int bottom, int height, int radiusTop, int radiusBottom) {
        this.lightEngine.setCurve(enabled, top, bottom, height, radiusTop, radiusBottom);
    }

    /**
     * Goes through the helper, not the LedPathView, so the named shape preset is resolved there.
     */
    public void setShape(String type) {
        this.shapeRenderer.applyShape(type);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.lightEngine != null) {
            // Gives the drawing the real laid-out size and then redraws at that size.
            this.lightEngine.setSize(getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.lightEngine != null) {
            this.lightEngine.onDraw(canvas);
            // Asking for the next frame in 30 ms keeps the animation going at up to about 33
            // frames per second for as long as the view keeps drawing.
            postInvalidateDelayed(30);
        }
    }
}

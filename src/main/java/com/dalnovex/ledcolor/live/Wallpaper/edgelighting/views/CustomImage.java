/*
 * An ImageView that fills itself with a background chosen by an integer type. Type 1 shows the
 * current system wallpaper, 3 an image from a URI saved in preferences, and 2 an image file loaded
 * through Glide at screen size. Any other type gets a solid-color bitmap the size of the screen. A
 * null color means black, and a type 2 path whose file does not exist also falls back to the color
 * fill.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.wallpaper.render.WallpaperDrawHelper;

import java.io.File;
import java.io.IOException;

public class CustomImage extends ImageView {
    public Bitmap bitmap;
    public SharedPreferences prefs;
    /**
     * Display size taken when the view is built. It sets the size of every generated or loaded
     * bitmap.
     */
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

    public CustomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyBackground(int type, String color, String path) {
        Bitmap b;
        Canvas canvas;
        int parseColor;
        if (type != 1) {
            if (type == 3) {
                this.prefs = getContext().getSharedPreferences("com.dalnovex.borderlightwall", Context.MODE_PRIVATE);
                // The URI comes from the saved preference string, so this type shows whatever
                // image was stored earlier.
                Uri uri = Uri.parse(this.prefs.getString("sjhedj", ""));
                try {
                    this.bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If getBitmap threw, bitmap keeps its previous value, and that value is what gets
                // shown.
                setImageBitmap(this.bitmap);
                return;
            }
            if (type != 2) {
                // A full-screen ARGB_8888 bitmap uses 4 bytes per pixel, so 1080 x 2340 needs
                // about 10.1 MB.
                b = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(b);
                if (color == null) {
                    parseColor = Color.parseColor("#000000");
                } else {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // read, such as a name it does not know.
                    parseColor = Color.parseColor(color);
                }
                canvas2.drawColor(parseColor);
                setImageBitmap(b);
            } else if (path != null) {
                File f = new File(path);
                if (f.exists()) {
                    // load the image file scaled to the screen size
                    // The method returns right away. The view changes only when onResourceReady
                    // runs, and onLoadCleared leaves the current image in place.
                    Glide.with(getContext()).asBitmap().load(path).override(this.screenWidth, this.screenHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            CustomImage.this.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
                    return;
                }
                // The file is missing, so the chosen color is shown instead of the image.
                b = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
                canvas = new Canvas(b);
                if (color == null) {
                    parseColor = Color.parseColor("#000000");
                } else {
                    parseColor = Color.parseColor(color);
                }
                canvas.drawColor(parseColor);
                setImageBitmap(b);
            }
        } else {
            // The system wallpaper drawable is turned into a bitmap by the draw helper and then
            // shown as is.
            setImageBitmap(WallpaperDrawHelper.toBitmap(WallpaperManager.getInstance(getContext()).getDrawable()));
        }
    }
}

/*
 * Reads LED wallpaper settings from preferences and pushes them into a LedPathView preview:
 * background, stamp shape, speed and sizes, colour sequence, hole, infill pattern and notch curve.
 * Each apply method takes an action string. "actionDemolivewallpaper" selects the unprefixed keys,
 * and any other action selects the finish_ keys that WallpaperItemSelectListener writes. The
 * constructor fixes the target width and height and indexes the emoji assets so applyShape can
 * resolve emoji shapes by number. Image loads through Glide update the preview later, in their
 * callbacks, rather than before the method returns.
 */
package app.wallpaper.render;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.PrefsHelper;
import app.view.path.LedPathView;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class WallpaperDrawHelper {




    /**
     * Picks the background by mode. Mode 1 copies the current system wallpaper and mode 3 loads a
     * picked image. Mode 2 loads an image file or falls back to a colour, and any other value
     * paints a solid colour.
     */
    public void applyBackground(String action){
        int bgMode;
        String bgColor;
        String bgLink;
        if(action.equals("actionDemolivewallpaper")){
            bgMode = PrefsHelper.getInt2("background", context);
            bgColor = PrefsHelper.getString2("backgroundcolor", context);
            bgLink = PrefsHelper.getString2("backgroundlink", context);
        }else {
            bgMode = PrefsHelper.getInt2("finish_background", context);
            bgColor = PrefsHelper.getString2("finish_backgroundcolor", context);
            bgLink = PrefsHelper.getString2("finish_backgroundlink", context);
        }
        Log.d("jdoe", "lisenerChangeBackground: " + width + " :" + height);
        // The system wallpaper drawable is flattened by toBitmap, then stretched to exactly width
        // by height with filtering off, so its aspect ratio is not kept.
        if (bgMode == 1) {
            Bitmap currentBackground = toBitmap(WallpaperManager.getInstance(context).getDrawable());
            preview.backgroundBitmap = Bitmap.createScaledBitmap(currentBackground, width, height, false);
        } else if (bgMode == 3) {
            // The image URI comes from a separate preferences file rather than the demo or finish_
            // keys, so mode 3 shows the same picked image for both actions.
            SharedPreferences sp_link = context.getSharedPreferences("com.dalnovex.borderlightwall", Context.MODE_PRIVATE);
            String path = sp_link.getString("sjhedj", "");
            Uri selectedImageUri = Uri.parse(path);
            try {
                pickedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If getBitmap throws IOException, pickedBitmap keeps whatever an earlier call left in
            // it (null on first use), and that value is still assigned.
            preview.backgroundBitmap = pickedBitmap;
        }else if( bgMode == 2){
            // A null link leaves the previous background in place.
            if (bgLink== null) return;
            if (new File(bgLink).exists()) {
                // Glide decodes the file asynchronously at width by height and sets the background
                // only in onResourceReady, so the preview keeps its old bitmap until then.
                Glide.with(context).asBitmap().load(bgLink).override(width, height).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        preview.backgroundBitmap = resource;
                    }
                });

                return;
            } else {
                // A link whose file is missing is treated as a colour background. A null colour
                // becomes black, and a malformed colour string makes Color.parseColor throw.
                Bitmap mybitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(mybitmap);
                canvas2.drawColor(bgColor == null ? Color.parseColor("#000000") : Color.parseColor(bgColor));
                preview.backgroundBitmap = mybitmap;

            }
        } else {
            // Fallback for every other mode: a new ARGB_8888 bitmap of width by height filled with
            // the stored colour, or black when none is stored.
            Bitmap mybitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(mybitmap);
            canvas2.drawColor(bgColor == null ? Color.parseColor("#000000") : Color.parseColor(bgColor));
            preview.backgroundBitmap = mybitmap;
        }
    }

    /**
     * "line" passes a null stamp bitmap, six names map to bundled drawables, and any other name is
     * treated as an emoji index.
     */
    public void applyShape(String action)  {
        boolean isDemoWallpaper = action.equals("actionDemolivewallpaper");
        String shape;
        if(isDemoWallpaper){
            shape = PrefsHelper.getString2("shape", context);
        }else {
            shape = PrefsHelper.getString2("finish_shape", context);
        }

        // With no stored shape the preview keeps its current stamp.
        if (shape == null) return;

        Bitmap bitmap = null;

        if (shape.equals("line")) {
            preview.setStampBitmap(shape, null);
            return;
        }else if (shape.equals("heart")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.heart_100px);
        } else if (shape.equals("dot")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.dots);
        } else if (shape.equals("sun")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sun_100px);
        } else if (shape.equals("moon")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.moon_100px);
        } else if (shape.equals("snow")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.snow_100px);
        } else if (shape.equals("pine")) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pine_100px);
        } else {
            // emoji shapes carry their asset index after a five-character prefix
            try {
                // substring(5) parses everything after the prefix as a decimal index into
                // emojiPaths, so a suffix of 12 loads the thirteenth listed asset. A short string,
                // a non-numeric suffix or an out-of-range index throws and is swallowed, leaving
                // the stamp unchanged. Otherwise the stamp is set later, in onResourceReady.
                Glide.with(context).asBitmap().load(emojiPaths.get(Integer.parseInt(shape.substring(5)))).into(new CustomTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        preview.setStampBitmap(shape, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }catch (Exception ignored){ }
            // Returning here keeps the synchronous setStampBitmap below from running with the
            // still-null bitmap.
            return;
        }
        preview.setStampBitmap(shape, bitmap);
    }
    public static Bitmap toBitmap(Drawable drawable)  {
        Bitmap b;

        // A BitmapDrawable's own bitmap is returned as is, not copied, so the caller shares it
        // with the drawable.
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        // Drawables with no intrinsic size, such as a ColorDrawable reporting -1, are drawn into a
        // 1x1 bitmap, which for a solid colour still holds that colour.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            b = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
        }

        Canvas canvas = new Canvas(b);
        // Bounds must match the bitmap before draw, or the drawable paints into whatever bounds it
        // had before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return b;
    }

    /**
     * Pushes speed, stroke size and the top and bottom corner sizes; the speed value goes to
     * setRotation.
     */
    public void applySpeedAndSize(String action){
        int Speed;
        int LineSize;
        int CornerSizeTop;
        int CornerSizeBot;
        boolean isDemoWallpaper = action.equals("actionDemolivewallpaper");
        if(isDemoWallpaper){
            Speed =  PrefsHelper.getInt2("speed", context);
            LineSize =  PrefsHelper.getInt2("size", context);
            CornerSizeTop =  PrefsHelper.getInt2("top", context);
            CornerSizeBot =  PrefsHelper.getInt2("bottom", context);
        }else {
            Speed =  PrefsHelper.getInt2("finish_speed", context);
            LineSize =  PrefsHelper.getInt2("finish_size", context);
            CornerSizeTop =  PrefsHelper.getInt2("finish_top", context);
            CornerSizeBot =  PrefsHelper.getInt2("finish_bottom", context);
        }
        preview.setRotation(Speed);
        preview.setStrokeSize(LineSize);
        preview.setCornerSize(CornerSizeTop, CornerSizeBot);
    }
    public void applyColors(String action){
        boolean isDemoWallpaper = action.equals("actionDemolivewallpaper");

        String rainbowString1, rainbowString2,rainbowString3, rainbowString5,rainbowString6,rainbowString4;
        if(isDemoWallpaper){
            rainbowString1 = PrefsHelper.getString2("color1", context);
            rainbowString2 = PrefsHelper.getString2("color2", context);
            rainbowString3 = PrefsHelper.getString2("color3", context);
            rainbowString5 = PrefsHelper.getString2("color5", context);
            rainbowString6= PrefsHelper.getString2("color6", context);
            rainbowString4 = PrefsHelper.getString2("color4", context);
        }else {
            rainbowString1 = PrefsHelper.getString2("finish_color1", context);
            rainbowString2 = PrefsHelper.getString2("finish_color2", context);
            rainbowString3 = PrefsHelper.getString2("finish_color3", context);
            rainbowString5 = PrefsHelper.getString2("finish_color5", context);
            rainbowString6= PrefsHelper.getString2("finish_color6", context);
            rainbowString4 = PrefsHelper.getString2("finish_color4", context);
        }
        //Setup Colors
        rainbowString1 = rainbowString1 == null ? "#EB1111" : rainbowString1;
        rainbowString2 = rainbowString2 == null ? "#1A11EB" : rainbowString2;
        rainbowString3 = rainbowString3 == null ? "#EB11DA" : rainbowString3;
        rainbowString5 = rainbowString5 == null ? "#11D6EB" : rainbowString5;
        rainbowString6= rainbowString6 == null ? "#EBDA11" : rainbowString6;
        rainbowString4 = rainbowString4 == null ? "#11EB37" : rainbowString4;
        // The six colours are read in key order 1, 2, 3, 5, 6, 4, matching how
        // WallpaperItemSelectListener stored config.colors. The first colour is appended again, so
        // the seven-entry sequence begins and ends on the same colour. Unset keys fall back to
        // fixed hex values.
        int[] rainbow = new int[] {
                Color.parseColor(rainbowString1),
                Color.parseColor(rainbowString2),
                Color.parseColor(rainbowString3),
                Color.parseColor(rainbowString5),
                Color.parseColor(rainbowString6),
                Color.parseColor(rainbowString4),
                Color.parseColor(rainbowString1)
        };
        preview.setColors(rainbow);
    }

    /**
     * A missing hole shape becomes "No", while the five numbers are passed through from getInt2
     * unchanged.
     */
    public void applyHoles(String action){
        boolean isDemoWallpaper = action.equals("actionDemolivewallpaper");

        String shape;
        int x, y, radiusX, radiusY, corner;
        if(isDemoWallpaper) {
            shape = PrefsHelper.getString2("holesharp", context);
            shape = shape == null ? "No" : shape;
            x  =  PrefsHelper.getInt2("holex", context);
            y =  PrefsHelper.getInt2("holey", context);
            radiusX=  PrefsHelper.getInt2("holeradius", context);
            radiusY =  PrefsHelper.getInt2("holeradiusy", context);
            corner =  PrefsHelper.getInt2("holecorner", context);
        }else {
            shape = PrefsHelper.getString2("finish_holesharp", context);
            shape = shape == null ? "No" : shape;
            x  =  PrefsHelper.getInt2("finish_holex", context);
            y =  PrefsHelper.getInt2("finish_holey", context);
            radiusX=  PrefsHelper.getInt2("finish_holeradius", context);
            radiusY =  PrefsHelper.getInt2("finish_holeradiusy", context);
            corner =  PrefsHelper.getInt2("finish_holecorner", context);
        }

        preview.setShape(shape, x, y, radiusX, radiusY, corner);

    }
    /**
     * The infill width, height and two radius keys reach setPattern as x, y, radiusX and radiusY,
     * with "No" as the missing-shape default.
     */
    public void applyInfill(String action){
        boolean isDemoWallpaper = action.equals("actionDemolivewallpaper");

        String shape;
        int x, y, radiusX, radiusY;
        if(isDemoWallpaper) {
            shape = PrefsHelper.getString2("infilitysharp", context);
            shape = shape == null ? "No" : shape;
            x  =  PrefsHelper.getInt2("infilitywidth", context);
            y =  PrefsHelper.getInt2("infilityheight", context);
            radiusX=  PrefsHelper.getInt2("infilityradius", context);
            radiusY =  PrefsHelper.getInt2("infilityradiusb", context);
        }else {
            shape = PrefsHelper.getString2("finish_infilitysharp", context);
            shape = shape == null ? "No" : shape;
            x  =  PrefsHelper.getInt2("finish_infilitywidth", context);
            y =  PrefsHelper.getInt2("finish_infilityheight", context);
            radiusX=  PrefsHelper.getInt2("finish_infilityradius", context);
            radiusY =  PrefsHelper.getInt2("finish_infilityradiusb", context);
        }

        preview.setPattern(shape, x, y, radiusX, radiusY);

    }
    /**
     * setCurve takes top width, bottom width, height and then the two radii, which differs from
     * the order the keys are read in.
     */
    public void applyNotch(String action){
        boolean isDemoWallpaper = action.equals("actionDemolivewallpaper");
        int topwidth, topradius,bottomwidth, bottomradius, height;
        boolean enable = false ;
        if(isDemoWallpaper) {
            enable =  PrefsHelper.getBoolean2("checknotch", context);
            topwidth =  PrefsHelper.getInt2("notchtop", context);
            topradius =  PrefsHelper.getInt2("notchradiustop", context);
            bottomradius =  PrefsHelper.getInt2("notchradiusbottom", context);
            bottomwidth =  PrefsHelper.getInt2("notchbottom", context);
            height =  PrefsHelper.getInt2("notchheight", context);
        }else {
            enable =  PrefsHelper.getBoolean2("finish_checknotch", context);
            topwidth =  PrefsHelper.getInt2("finish_notchtop", context);
            topradius =  PrefsHelper.getInt2("finish_notchradiustop", context);
            bottomradius =  PrefsHelper.getInt2("finish_notchradiusbottom", context);
            bottomwidth =  PrefsHelper.getInt2("finish_notchbottom", context);
            height =  PrefsHelper.getInt2("finish_notchheight", context);
        }


        preview.setCurve(enable, topwidth, bottomwidth, height, topradius, bottomradius);

    }




    /**
     * width and height size every background bitmap, so they must be positive or
     * Bitmap.createBitmap throws.
     */
    public WallpaperDrawHelper(LedPathView preview, Context context, int width, int height) {
        this.preview = preview;
        this.context = context;
        this.width = width;
        this.height = height;
        emojiPaths = new ArrayList<>();
        try {
            for (String name : context.getAssets().list("emoji")) {
                emojiPaths.add("file:///android_asset/emoji" + File.separator + name);
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public LedPathView preview;
    public Context context;
    /**
     * Last image loaded for background mode 3; it is kept between calls and reused when a later
     * load fails.
     */
    public Bitmap pickedBitmap;

    public int width, height;
    public ArrayList<String> emojiPaths;


}

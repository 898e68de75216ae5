/*
 * Draws an animated rainbow border along a closed path that follows the view's edges with curved
 * corners. The path can have a notch curve or a V or U dip in the top edge, and an extra circle or
 * rounded rectangle inside. Each setter stores its geometry, rebuilds the path with buildPath,
 * then calls buildDrawableBitmap, which stamps a scaled bitmap along the path into an offscreen
 * image. onDraw turns a SweepGradient a little each frame and strokes the path with it, either
 * alone or masked by the stamp image. setSize or setColors must run before onDraw or setRotation,
 * because only they create sweepGradient.
 */
package app.view.path;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.Log;
import app.prefs.PrefsHelper;

public class LedPathView {

    public Paint paint;
    public Path path;
    public Matrix matrix;
    /**
     * Color stop offsets from 0 to 1, matched index by index with colors and recomputed by
     * updateColorPositions.
     */
    public float[] positions;
    public Context context;
    public int height = 0;

    public Bitmap backgroundBitmap;

    public int[] colors;
    /**
     * Gap between neighbouring stops, 1 / (colors.length - 1); with the seven default colors it is
     * 1/6.
     */
    public float stopStep;

    /**
     * Angle in degrees that grows by rotationStep on every onDraw.
     */
    public float rotation = 0;

    // shader
    public SweepGradient sweepGradient;

    // curve
    public PathMeasure measure;
    /**
     * When true, buildPath draws the notch curve in the top edge and ignores pattern.
     */
    public boolean flipped = false;
    public int curveWidth = 150;
    /**
     * setCurve overwrites this with (offsetX + curveWidth) / 2, so the starting 200 holds only
     * until setCurve runs.
     */
    public int midX = 200;
    public int curveHeight = 100;
    public int tailWidth = 200;
    public int lengthX = 200;
    public int offsetX = 200;

    /**
     * Distance from the view edge to the centre line of the stroke. setStrokeSize keeps it at half
     * the stroke width, so the stroke's outer edge meets the bounds: the default 35 is half of 70.
     */
    public float margin = 35;

    /**
     * Eight radii, an x and y pair for each of the four corners, as addRoundRect expects.
     */
    public float[] corner = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * cornerSize is how far the two bottom corner curves reach; inset is the same for the two top
     * corners.
     */
    public int cornerSize = 0;
    public int inset = 0;

    public float rotationStep = 2;

    public float strokeWidth = 70;
    public int width = 0;

    /**
     * Reused buffers for getPosTan, so the stamp loops allocate no arrays per stamp.
     */
    public float[] posArray = new float[2];
    public float[] tanArray = new float[2];
    public Bitmap drawableStampBitmap;

    public int stampHalfWidth, stampHalfHeight;

    public Shader mBitmapShader;

    /**
     * "circle" or "round" adds an inner figure to the path, and any other value adds none. For
     * pattern, "infilityV" and "infilityU" pick a dip in the top edge.
     */
    public String shape = "No";
    public String pattern = "No";

    public int infiniteWidth = 100;
    public int infiniteHeight = 150;
    public int infiniteControl = 150;
    public int infiniteDepth = 150;

    public int centerX = 200;
    public int centerY = 200;
    public int halfWidthShape = 60;
    public int halfHeightShape = 60;

    public Bitmap canvasBitmap;


    /**
     * "line" strokes with the plain gradient; any other value masks the gradient with the stamp
     * image.
     */
    public String fillMode = "line";

    public Bitmap sourceStampBitmap;

    /**
     * The sweepGradient stays null here; it is first created by setSize or setColors.
     */
    public LedPathView(Context context){

        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        path = new Path();
        matrix = new Matrix();

        this.context = context;

        // Red sits at both ends, so the last stop (at 1) and the first stop meet in the same color
        // where the sweep wraps from 360° to 0°.
        colors = new int[] {
                Color.RED,
                Color.YELLOW,
                Color.GREEN,
                Color.parseColor("#ff03A9F4"),
                Color.BLUE,
                Color.MAGENTA,
                Color.RED
        };

        // step
        stopStep = 1f / 6;

        updateColorPositions();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        // Needs at least two colors, since the step divides by colors.length - 1.
        stopStep = 1f / (colors.length - 1);
        updateColorPositions();
        // Centred on the current width and height, which are still 0 before setSize runs.
        sweepGradient = new SweepGradient(width / 2, height / 2, this.colors, positions);
    }

    public void setShape(String shape, int centerX, int centerY, int halfWidthShape, int halfHeightShape, int cornerShapeSize){

        this.corner[0] = cornerShapeSize;
        this.corner[2] = cornerShapeSize;
        this.corner[3] = cornerShapeSize;
        this.corner[1] = cornerShapeSize;
        this.corner[4] = cornerShapeSize;
        this.corner[5] = cornerShapeSize;
        this.corner[6] = cornerShapeSize;
        this.corner[7] = cornerShapeSize;

        this.shape = shape;
        this.halfWidthShape = halfWidthShape;
        this.centerX = centerX;
        this.centerY = centerY;
        this.halfHeightShape = halfHeightShape;
        // buildPath must come first, because buildDrawableBitmap stamps along the new measure.
        buildPath(width, height, flipped, shape, pattern);
        buildDrawableBitmap();
    }

    public void setPattern(String pattern, int infiniteWidth, int infiniteHeight, int infiniteControl, int infiniteDepth){
        this.pattern = pattern;
        this.infiniteWidth = infiniteWidth;
        this.infiniteHeight = infiniteHeight;
        this.infiniteControl = infiniteControl;
        this.infiniteDepth = infiniteDepth;

        buildPath(width, height, flipped, shape, pattern);
        buildDrawableBitmap();
    }

    public void setCurve(boolean flipped, int offsetX, int curveWidth, int curveHeight, int lengthX, int tailWidth) {

        this.offsetX = offsetX;
        this.lengthX = lengthX;
        this.tailWidth = tailWidth;

        // Integer average: offsetX 200 and curveWidth 150 give 175.
        this.midX = (offsetX + curveWidth) / 2;
        this.curveWidth = curveWidth;
        this.curveHeight = curveHeight;
        this.flipped = flipped;

        buildPath(width, height, flipped, shape, pattern);
        buildDrawableBitmap();
    }

    public void setCornerSize(int inset, int cornerSize) {
        this.inset = inset;
        this.cornerSize = cornerSize;

        buildPath(width, height, flipped, shape, pattern);
        buildDrawableBitmap();
    }

    public void setStampBitmap(String fill_mode, Bitmap stampBitmap) {

        this.fillMode = fill_mode;
        this.sourceStampBitmap = stampBitmap;
        // The stamp is scaled to a square as wide as the stroke. The zero-width case is skipped
        // because createScaledBitmap needs a positive size.
        if (paint.getStrokeWidth() > 0 && stampBitmap != null) {
            drawableStampBitmap = Bitmap.createScaledBitmap(stampBitmap, (int) paint.getStrokeWidth(), (int) paint.getStrokeWidth(), false);
            stampHalfWidth = drawableStampBitmap.getWidth() / 2;
            stampHalfHeight = drawableStampBitmap.getHeight() / 2;
        }

        buildPath(width, height, flipped, shape, pattern);
        buildDrawableBitmap();
    }

    public void setStrokeSize(int size) {

        strokeWidth = size;


        // Integer division: a size of 70 gives margin 35, and 71 also gives 35.
        margin = size / 2;

        paint.setStrokeWidth(size);
        // The path is rebuilt before the stamp is rescaled, because the new margin moves the path.
        buildPath(width, height, flipped, shape, pattern);

        if (size > 0) {
            if (sourceStampBitmap != null) {
                drawableStampBitmap = Bitmap.createScaledBitmap(sourceStampBitmap, size, size, false);
                stampHalfWidth = drawableStampBitmap.getWidth() / 2;
                stampHalfHeight = drawableStampBitmap.getHeight() / 2;
            }
        }
        buildDrawableBitmap();
    }

    public void setRotation(float rotationStep) {

        this.rotationStep = rotationStep;

        // Adds the step once, on top of the current angle, without storing it in rotation.
        // sweepGradient must already exist here.
        matrix.setRotate(rotation + this.rotationStep, width / 2, height / 2);
        sweepGradient.setLocalMatrix(matrix);
    }

    public final void buildDrawableBitmap() {
        // Returns early before a size or stamp is known, so any earlier canvasBitmap and shader
        // stay in use.
        if (width <= 0 || height <= 0) {
            return;
        }

        if (drawableStampBitmap == null) {
            return;
        }

        if (measure != null) {

            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvasTmp = new Canvas(canvasBitmap);

            // The first stamp sits 1 px along the contour, and each later one 1.5 stamp widths
            // further.
            int distance = 1;

            // For example, a length of 3000 with a 70 px stamp gives (int)(3000 / 70 / 1.5) = 28
            // stamps, spaced (int)(105.0) = 105 px apart, so the last starts at 2836.
            int count = (int) ((measure.getLength() / drawableStampBitmap.getWidth()) / 1.5);

            for (int i = 0; i < count; i++) {
                measure.getPosTan(distance, posArray, tanArray);
                canvasTmp.save();
                // Shifts by half the stamp so it is centred on the path point. The tangent is not
                // used, so stamps are never rotated.
                canvasTmp.translate(posArray[0] - stampHalfWidth, posArray[1] - stampHalfHeight);
                canvasTmp.drawBitmap(drawableStampBitmap, 0, 0, null);
                canvasTmp.restore();
                distance += (int) (drawableStampBitmap.getWidth() * 1.5);
            }

            // The main measure covers only the first contour, the outer border. The inner figure
            // is a separate contour, so it needs a measure of its own.
            if (shape.equals("circle") || shape.equals("round")) {

                Path pathTmp = new Path();
                pathTmp.reset();
                if (shape.equals("circle")) {
                    pathTmp.addCircle(centerX, centerY, halfWidthShape, Path.Direction.CW);
                } else if (shape.equals("round")){
                    pathTmp.addRoundRect(new RectF(centerX - halfWidthShape, centerY - halfHeightShape, centerX + halfWidthShape, centerY + halfHeightShape), corner, Path.Direction.CW);
                }
                pathTmp.close();
                PathMeasure measure = new PathMeasure(pathTmp, false);
                count = (int) (measure.getLength() / drawableStampBitmap.getWidth() / 1.5);
                distance = 1;
                for (int i = 0; i < count; i++) {
                    measure.getPosTan(distance, posArray, tanArray);
                    canvasTmp.save();
                    canvasTmp.translate(posArray[0] - stampHalfWidth, posArray[1] - stampHalfHeight);
                    canvasTmp.drawBitmap(drawableStampBitmap, 0, 0, null);
                    canvasTmp.restore();
                    distance += (int) (drawableStampBitmap.getWidth() * 1.5);
                }
            }
        }

        if (canvasBitmap != null) {
            // The image is the same size as the view, so CLAMP is only reached outside it and no
            // tiling matters.
            mBitmapShader = new BitmapShader(canvasBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
    }

    /**
     * Builds one clockwise contour: the top edge from the top-left corner, with an optional dip,
     * then the right edge, bottom, left edge and back. The width and height parameters hide the
     * fields of the same names.
     */
    public final void buildPath(int width, int height, boolean flipped, String shape, String pattern) {

        path.reset();
        path.moveTo(margin + inset, margin);

        Log.d("devuser", "drawLed: false");
        // Example: width 1080 gives middle 540, and offsetX 200 with lengthX 200 starts the notch
        // at x = 140. Two cubics go down curveHeight to a flat part 2 × tailWidth wide, then
        // mirror back up.
        if (flipped) {

            int middle = width / 2;
            path.lineTo(middle - offsetX - lengthX, margin);
            path.cubicTo(middle - offsetX - lengthX, margin,
                    middle - offsetX, margin,
                    middle - midX, margin + curveHeight / 2);
            path.cubicTo(
                    middle - midX, margin + curveHeight / 2,
                    middle - curveWidth, margin + curveHeight,
                    middle - tailWidth, margin + curveHeight
            );
            path.lineTo(middle + tailWidth, margin + curveHeight);
            path.cubicTo(
                    middle + tailWidth, margin + curveHeight,
                    middle + curveWidth, margin + curveHeight,
                    middle + midX, margin + curveHeight / 2
            );
            path.cubicTo(middle + midX, margin + curveHeight / 2,
                    middle + offsetX, margin,
                    middle + offsetX + lengthX, margin
            );
        } else if (pattern.equals("infilityV")) {

            int middle = width / 2;
            path.lineTo(middle - infiniteWidth - infiniteControl, margin);
            path.cubicTo(middle - infiniteWidth - infiniteControl, margin,
                    middle - infiniteWidth, margin,
                    middle - infiniteWidth/2, margin + infiniteControl + infiniteHeight/2);
            path.cubicTo(middle - infiniteWidth/2, margin + infiniteControl + infiniteHeight/2,
                    middle, margin + infiniteControl + infiniteDepth + infiniteHeight,
                    middle + infiniteWidth/2, margin + infiniteControl + infiniteHeight/2
            );
            path.cubicTo(middle + infiniteWidth/2, margin + infiniteControl + infiniteHeight/2,
                    middle + infiniteWidth, margin,
                    middle + infiniteWidth + infiniteControl, margin
            );
        } else if (pattern.equals("infilityU")) {

            int middle = width / 2;
            path.lineTo(middle - infiniteWidth - infiniteControl, margin);
            path.cubicTo(middle - infiniteWidth - infiniteControl, margin,
                    middle - infiniteWidth, margin,
                    middle - infiniteWidth, margin + infiniteControl);
            path.lineTo((middle - infiniteWidth), margin + infiniteControl + infiniteHeight);
            path.cubicTo(
                    middle - infiniteWidth, margin + infiniteControl + infiniteHeight,
                    middle - infiniteWidth, margin + infiniteControl + infiniteHeight + 100,
                    middle, margin + infiniteControl + infiniteHeight + 100
            );
            path.cubicTo(middle, margin + infiniteControl + infiniteHeight + 100,
                    middle + infiniteWidth, margin + infiniteControl + infiniteHeight + 100,
                    middle + infiniteWidth, margin + infiniteControl + infiniteHeight);
            path.lineTo(middle + infiniteWidth, margin + infiniteControl);
            path.cubicTo(middle + infiniteWidth, margin + infiniteControl,
                    middle + infiniteWidth, margin,
                    middle + infiniteWidth + infiniteControl, margin
            );
        }

        // Finishes the top edge. Top corners curve over inset and bottom corners over cornerSize,
        // each with one cubic whose middle control point is the sharp corner.
        path.lineTo(width - inset - margin, margin);
        path.cubicTo(
                width - inset - margin, margin, width - margin, margin,
                width - margin, margin + inset
        );
        path.lineTo(width - margin, height - margin - cornerSize);
        path.cubicTo(
                width - margin, height - margin - cornerSize,
                width - margin, height - margin,
                width - margin - cornerSize, height - margin
        );
        path.lineTo(margin + cornerSize, height - margin);
        path.cubicTo(
                margin + cornerSize, height - margin,
                margin, height - margin,
                margin, height - margin - cornerSize
        );
        path.lineTo(margin, margin + inset);
        path.cubicTo(
                margin, margin + inset, margin, margin,
                margin + inset, margin
        );

        // Goes 20 px back along the top edge past the start point.
        path.lineTo(margin + inset + 20, margin);

        // The circle uses only halfWidthShape as its radius; halfHeightShape matters only for
        // "round".
        if (shape.equals("circle")) {
            path.addCircle(centerX, centerY, halfWidthShape, Path.Direction.CW);
        } else if (shape.equals("round")){
            path.addRoundRect(new RectF(centerX - halfWidthShape, centerY - halfHeightShape, centerX + halfWidthShape, centerY + halfHeightShape), corner, Path.Direction.CW);
        }

        path.close();

        // forceClosed is false, and the measure starts on the first contour, the outer border.
        measure = new PathMeasure(path, false);
    }

    // color stop positions
    public final void updateColorPositions() {
        // With seven colors and step 1/6, the stops are 0.083, 0.25, 0.417, 0.583, 0.75, 0.917 and
        // 1.0. The first is half a step in, and the last is forced to 1.
        positions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                // first
                positions[0] = stopStep / 2;
            } else if (i == (colors.length - 1)) {
                // last
                positions[colors.length - 1] = 1f;
            } else {
                // mid
                positions[i] = positions[i - 1] + stopStep;
            }
        }
    }

    public void onDraw(Canvas canvas) {
        // rotate
        rotation += rotationStep;
        // The gradient spins about the view centre; with rotationStep 2 a full turn takes 180
        // frames.
        matrix.setRotate(rotation, width / 2, height / 2);
        sweepGradient.setLocalMatrix(matrix);

        // Local values from preferences that hide the fields; they only set the background's size.
        int width = PrefsHelper.getInt2("width", context);
        int height = PrefsHelper.getInt2("height", context);

        if (backgroundBitmap != null) {
            if (width > 0 && height > 0) {
                // Rescales the stored background to the preferences size each frame and replaces
                // the field with the result.
                backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, width, height, false);
            }
            canvas.save();
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
            canvas.restore();
        }

        // shader
        if (fillMode.equals("line")) {
            paint.setShader(sweepGradient);
            paint.setStrokeWidth(strokeWidth);
        } else {
            // In stamp mode nothing is drawn until buildDrawableBitmap has made its image.
            if (canvasBitmap == null) return;
            if (mBitmapShader == null) return;

            // DST_IN keeps the gradient only where the stamp image has alpha, so the colors show
            // through the stamp shapes.
            paint.setShader(new ComposeShader(sweepGradient, mBitmapShader, PorterDuff.Mode.DST_IN));
        }

        // draw
        canvas.drawPath(path, paint);
    }

    /**
     * Stores the size, then builds the path, the stamp image and a gradient centred on the new
     * size.
     */
    public void setSize(int mWidth, int mHeight) {
        this.width = mWidth;
        this.height = mHeight;
        buildPath(mWidth, mHeight, flipped, shape, pattern);
        buildDrawableBitmap();
        sweepGradient = new SweepGradient(mWidth / 2, mHeight / 2, colors, positions);
    }
}

/*
 * Serializable holder for one LED edge-light setup: animation speed, stroke size, colors, shape,
 * background, notch and punch-hole geometry, and an "infility" shape. Every field is public and
 * mutable, and the constructor assigns each argument to its field with no checks, so callers must
 * supply sensible values themselves.
 */
package app.config;

import java.io.Serializable;

public class LedConfig implements Serializable {
   public int notchRadiusBottom, notchTop, notchBottom, notchHeight, speed, bottom,notchRadiusTop, top, background;
    public int size;
    public String backgroundLink;
    public boolean checkNotch;
    public int id;
    public String title, infilityShape;
    public String shape;
    public int holeX;
    public int holeY;
    public int[] colors;
    public int holeRadius;
    public int holeRadiusY;
    public int holeCorner;
    public String holeShape;
    public int infilityWidth;
    public int infilityRadius;

   public String backgroundColor;

    /**
     * Parameter order differs from field order (for example notchRadiusTop is fourth, top near the
     * end), so positional callers must follow this list. The colors reference is stored directly,
     * so later edits to the caller's array show through here.
     */
    public LedConfig(int id, String title, int speed, int size, int notchRadiusTop, int bottom, int[] colors, String shape, int background, String backgroundColor,String backgroundLink, int notchTop, int notchBottom, int notchHeight, int notchRadiusBottom, int top, boolean checkNotch,
                     int holeX, int holeY, int holeRadius, int holeRadiusY, int holeCorner, String holeShape, int infilityWidth, int infilityHeight, int infilityRadius, int infilityRadiusB, String infilityShape) {
        this.id = id;
        this.title = title;
        this.speed = speed;
        this.size = size;
        this.top = top;
        this.bottom = bottom;
        this.colors = colors;
        this.shape = shape;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.backgroundLink = backgroundLink;
        this.notchTop = notchTop;
        this.notchBottom = notchBottom;
        this.notchHeight = notchHeight;
        this.notchRadiusBottom = notchRadiusBottom;
        this.notchRadiusTop = notchRadiusTop;
        this.checkNotch = checkNotch;
        this.holeX = holeX;
        this.holeY = holeY;
        this.holeRadius = holeRadius;
        this.holeRadiusY = holeRadiusY;
        this.holeCorner = holeCorner;
        this.holeShape = holeShape;
        this.infilityWidth = infilityWidth;
        this.infilityHeight = infilityHeight;
        this.infilityRadius = infilityRadius;
        this.infilityRadiusB = infilityRadiusB;
        this.infilityShape = infilityShape;

    }
    /**
     * These two fields are declared after the constructor but are still assigned by it; Java field
     * declaration order does not affect that.
     */
    public int infilityHeight;
    public int infilityRadiusB;
}

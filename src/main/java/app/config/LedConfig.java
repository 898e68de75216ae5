package app.config;

import java.io.Serializable;

/**
 * Plain holder of mutable public fields, serialized as a whole, so every field travels with it.
 */
public class LedConfig implements Serializable {
   public int alpha, red, green, blue, speed, count,brightness, color, mode;
    public int duration;
    public String url;
    public boolean enabled;
    public int version;
    public String title, description;
    public String label;
    public int ledWidth;
    public int ledHeight;
    public int[] colors;
    public int offsetX;
    public int offsetY;
    public int radius;
    public String name;
    public int index;
    public int lengthX;

   public String path;

    /**
     * All values are positional and many neighbouring ones are ints, so swapped arguments still
     * compile; keep callers in this exact order.
     */
    public LedConfig(int version, String title, int speed, int duration, int brightness, int count, int[] colors, String label, int mode, String path,String url, int red, int green, int blue, int alpha, int color, boolean enabled,
                     int ledWidth, int ledHeight, int offsetX, int offsetY, int radius, String name, int index, int elementPadding, int lengthX, int lengthY, String description) {
        this.version = version;
        this.title = title;
        this.speed = speed;
        this.duration = duration;
        this.color = color;
        this.count = count;
        // The array is kept by reference, so later changes by the caller show up here.
        this.colors = colors;
        this.label = label;
        this.mode = mode;
        this.path = path;
        this.url = url;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        this.brightness = brightness;
        this.enabled = enabled;
        this.ledWidth = ledWidth;
        this.ledHeight = ledHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.radius = radius;
        this.name = name;
        this.index = index;
        // The elementPadding argument is stored in padding.
        this.padding = elementPadding;
        this.lengthX = lengthX;
        this.lengthY = lengthY;
        this.description = description;

    }
    public int padding;
    public int lengthY;
}

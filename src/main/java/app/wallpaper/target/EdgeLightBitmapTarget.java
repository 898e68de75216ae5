package app.wallpaper.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.EdgeLightView;

public class EdgeLightBitmapTarget extends c.d.a.q.j.c_2 {
    public final EdgeLightView view;
    public final String imageKey;

    public EdgeLightBitmapTarget(EdgeLightView view, String imageKey) {
        this.view = view;
        this.imageKey = imageKey;
    }

    /**
     * The resource is cast to Bitmap, so any other type throws ClassCastException. The bitmap is
     * stored under imageKey.
     */
    @Override
    public void b(Object resource, c.d.a.q.k.b_2 transition) {

        Bitmap bitmap = (Bitmap) resource;
        view.lightEngine.setBitmap(imageKey, bitmap);

    }

    @Override
    public void f(Drawable placeholder) {
        // Có thể xử lý placeholder nếu cần
    }
}

package app.wallpaper.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.RadioImageView;

public class RadioImageTarget extends c.d.a.q.j.c_2 {
    public final RadioImageView imageView;

    public RadioImageTarget(RadioImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Any resource that is not a Bitmap throws ClassCastException here. The bitmap is shown
     * directly in imageView.
     */
    @Override
    public void b(Object resource, c.d.a.q.k.b_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        imageView.setImageBitmap(bitmap);

    }

    @Override
    public void f(Drawable placeholder) {
        // Có thể xử lý placeholder nếu cần
    }
}

/*
 * Glide target that passes a loaded bitmap, together with imageKey, to setStampBitmap on the
 * lightEngine of an EdgeLightView. Neither field is reassigned, so one instance always feeds the
 * same view and key.
 */
package app.wallpaper.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.EdgeLightView;

public class EdgeLightBitmapTarget extends CustomTarget<Bitmap> {
    public final EdgeLightView view;
    public final String imageKey;

    public EdgeLightBitmapTarget(EdgeLightView view, String imageKey) {
        this.view = view;
        this.imageKey = imageKey;
    }

    /**
     * The bitmap becomes the stamp, with imageKey as its fill mode.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {

        view.lightEngine.setStampBitmap(imageKey, resource);

    }

    /**
     * Nothing is done here, so the bitmap already handed to the engine is not detached when Glide
     * clears this request.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Có thể xử lý placeholder nếu cần
    }
}

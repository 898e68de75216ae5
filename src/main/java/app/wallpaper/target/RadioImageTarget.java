/*
 * Glide target that shows a loaded bitmap in one fixed RadioImageView by calling setImageBitmap,
 * with no scaling or processing of its own.
 */
package app.wallpaper.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views.RadioImageView;

public class RadioImageTarget extends CustomTarget<Bitmap> {
    public final RadioImageView imageView;

    public RadioImageTarget(RadioImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * The bitmap is shown directly in imageView.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);

    }

    /**
     * The view keeps the last bitmap set on it, because clearing the request does not reset the
     * image.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Có thể xử lý placeholder nếu cần
    }
}

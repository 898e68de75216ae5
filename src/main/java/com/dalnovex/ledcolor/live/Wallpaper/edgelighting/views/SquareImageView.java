/*
 * An ImageView that measures itself square, using the width argument for both sides.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Overrides the result of super.onMeasure, so the height always copies the width value
        // passed in.
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}

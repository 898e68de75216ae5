/*
 * An ImageView whose measured height is set to 16/9 of the value passed as its width argument.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RadioImageView extends ImageView {
    public int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
    public int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

    public RadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer arithmetic replaces what super.onMeasure measured. For example, an argument of
        // 90 gives 90 * 16 / 9 = 160.
        setMeasuredDimension(widthMeasureSpec, (widthMeasureSpec * 16) / 9);
    }
}

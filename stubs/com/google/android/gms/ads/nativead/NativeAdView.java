package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.b.a.z.b_2;

/**
 * Stand-in for the ads SDK's native ad view: the layout that holds one native ad's assets.
 */
public class NativeAdView extends FrameLayout {
    private b_2 nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(b_2 nativeAd) {
        // Only stored, where the library's view also tracks the ad's clicks and impressions.
        this.nativeAd = nativeAd;
    }
}

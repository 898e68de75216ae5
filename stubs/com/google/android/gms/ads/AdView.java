package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.e.b.b.a.c_2;
import c.e.b.b.a.e_2;

/**
 * Stand-in for the ads SDK's banner view: a load always succeeds, on the main thread.
 */
public class AdView extends FrameLayout {
    private c_2 adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.adListener = listener;
    }

    /** Loads a banner. */
    public void a(e_2 request) {
        // The request is ignored and nothing is drawn, unlike the library's banner.
        post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}

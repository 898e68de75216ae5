package app.ui.listeners;

import android.widget.FrameLayout;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fills fl_adplaceholder4 with a loaded native ad.
 */
public class PlaceholderFourAdListener implements c.e.b.b.a.z.b_2.c_2 {
    private final MainActivity activity;
    // The ad this placeholder shows.
    private c.e.b.b.a.z.b_2 shownAd;

    public PlaceholderFourAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an native_ad is successfully loaded.
     *
     * @param unifiedNativeAd The native_ad that has finished loading.
     */
    @Override
    public void a(c.e.b.b.a.z.b_2 unifiedNativeAd) {
        // If the activity is going away, the ad is handed back with a() and no view is touched.
        if (activity.isDestroyed() || activity.isFinishing() ||
                activity.isChangingConfigurations()) {
            unifiedNativeAd.a();
            return;
        }
        // Destroy the ad this placeholder showed before replacing it; the other placeholder's
        // ad stays on screen.
        if (shownAd != null) {
            shownAd.a();
        }
        shownAd = unifiedNativeAd;
        // activity.nativeAd is shared with the other placeholder listeners, so a load here
        // replaces what any of them stored.
        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder4);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Fill the ad view with the ad's assets.
        MainActivity.populateAdView(activity,unifiedNativeAd, adView);

        // Place the layout in the UI.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}

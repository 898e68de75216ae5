package c.e.b.b.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.b.a.e_2;
import c.e.b.b.a.j_2;

/**
 * Stand-in for the ads SDK's InterstitialAd: a load always delivers an ad on the main thread, and
 * a shown ad reports shown, then dismissed.
 */
public class a_2 {
    private j_2 callback;

    /** Loads an interstitial for the ad unit. */
    public static void a(Context context, String adUnitId, e_2 request, b_2 loadCallback) {
        // Every load succeeds and all arguments are ignored; the library can report a failed load.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    /** Sets the callback told of showing and dismissing. */
    public void b(j_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity; the user closes it at once. */
    public void d(Activity activity) {
        final j_2 shown = callback;
        if (shown == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.c();
            shown.a();
        });
    }
}

package app.ui.listeners;

import android.widget.Toast;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.MainActivity;

/**
 * Reports a failed native ad load in a short toast.
 */
public class NativeAdFailedListener extends c.e.b.b.a.c_2 {

    private final MainActivity activity;

    public NativeAdFailedListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when an ad request failed.
     *
     * @param loadAdError an object containing the error domain, code and message.
     */
    @Override
    public void c(c.e.b.b.a.k loadAdError) {
        // %d requires loadAdError.a to be an integer type, or format throws.
        String error =
                String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.c_4, loadAdError.a, loadAdError.b);
        Toast.makeText(activity, "Failed to load native ad with error " + error, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Listener whose only override, c, builds a string from the error object's c_4, a and b values in
 * domain, code and message order and shows it in a short toast. Nothing is retried or reset.
 */
package app.ui.listeners;

import android.widget.Toast;

import c.e.b.b.a.c_2;
import c.e.b.b.a.k;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;

public class HomeThemesAdListener extends c_2 {
    public final HomeActivity activity;
    public HomeThemesAdListener(HomeActivity activity) { this.activity = activity; }

    @Override public void c(k loadAdError) {
        String error = String.format("domain: %s, code: %d, message: %s", loadAdError.c_4, loadAdError.a, loadAdError.b);
        Toast.makeText(activity, "Failed to load native ad with error " + error, Toast.LENGTH_SHORT).show();
    }
}

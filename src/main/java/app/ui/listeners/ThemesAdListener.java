/*
 * Listener for ShowThemesActivity whose only override, c, turns the error object's c_4, a and b
 * fields into a domain, code and message string and shows it in a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import c.e.b.b.a.c_2;
import c.e.b.b.a.k;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.ShowThemesActivity;

public class ThemesAdListener extends c_2 {
    public final ShowThemesActivity activity;
    public ThemesAdListener(ShowThemesActivity activity) { this.activity = activity; }

    @Override public void c(k loadAdError) {
        String error = String.format("domain: %s, code: %d, message: %s", loadAdError.c_4, loadAdError.a, loadAdError.b);
        Toast.makeText(activity, "Failed to load native ad with error " + error, Toast.LENGTH_SHORT).show();
    }
}

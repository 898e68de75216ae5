/*
 * Load callback for HomeActivity. b stores the object it receives as interstitialAd and attaches a
 * HomeInterstitialCallback to it. a logs the error text and sets the field to null.
 */
package app.ui.listeners;

import android.util.Log;

import c.e.b.b.a.k;
import c.e.b.b.a.x.a_2;
import c.e.b.b.a.x.b_2;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;

public class HomeAdLoadCallback extends b_2 {
    public final HomeActivity home;
    public HomeAdLoadCallback(HomeActivity home) { this.home = home; }

    @Override public void a(k loadAdError) {
        Log.i("ContentValues", loadAdError.b);
        home.interstitialAd = null;
    }

    @Override public void b(Object loadedAd) {
        home.interstitialAd = (a_2) loadedAd;
        Log.i("ContentValues", "onAdLoaded");
        home.interstitialAd.b(new HomeInterstitialCallback(this));
    }
}

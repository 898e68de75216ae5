/*
 * Callback attached to the loaded ad, which reaches HomeActivity through the owning load
 * callback's home field. c only sets interstitialAd to null once the ad is shown, and b calls
 * proceedAfterAd directly.
 */
package app.ui.listeners;

import android.util.Log;

import c.e.b.b.a.a_2;
import c.e.b.b.a.j_2;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.HomeActivity;

public class HomeInterstitialCallback extends j_2 {
    public final HomeAdLoadCallback owner;
    public HomeInterstitialCallback(HomeAdLoadCallback owner) { this.owner = owner; }

    @Override public void b(a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
        // Unlike a, this path does not set interstitialAd to null before moving on.
        owner.home.proceedAfterAd();
    }

    @Override public void c() {
        owner.home.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    /**
     * a leads on to proceedAfterAd, and so does a failed show in b.
     */
    @Override public void a() {
        HomeActivity act = owner.home;
        act.interstitialAd = null;
        act.proceedAfterAd();
    }
}

/*
 * Callback attached to the splash ad, which reaches Border_Splash through the owning load
 * callback's splash field. c only sets interstitialAd to null, and a sets the field to null before
 * calling proceedAfterAd.
 */
package app.ui.listeners;

import android.util.Log;

import c.e.b.b.a.a_2;
import c.e.b.b.a.j_2;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Border_Splash;

public class SplashInterstitialCallback extends j_2 {
    public final SplashAdLoadCallback owner;
    public SplashInterstitialCallback(SplashAdLoadCallback owner) { this.owner = owner; }

    @Override public void b(a_2 adError) {
        Log.d("TAG", "The ad failed to show.");
        // Unlike a, this path does not clear interstitialAd before proceedAfterAd runs.
        owner.splash.proceedAfterAd();
    }

    @Override public void c() {
        owner.splash.interstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }

    /**
     * proceedAfterAd is reached through a, or through b when the ad fails to show.
     */
    @Override public void a() {
        Border_Splash act = owner.splash;
        act.interstitialAd = null;
        act.proceedAfterAd();
    }
}

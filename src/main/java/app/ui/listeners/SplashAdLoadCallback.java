/*
 * Same pattern as HomeAdLoadCallback, but for Border_Splash. b keeps the object it receives as
 * splash.interstitialAd and attaches a SplashInterstitialCallback to it, while a logs the error
 * message and sets the field to null.
 */
package app.ui.listeners;

import android.util.Log;

import c.e.b.b.a.k;
import c.e.b.b.a.x.a_2;
import c.e.b.b.a.x.b_2;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Border_Splash;

public class SplashAdLoadCallback extends b_2 {
    public final Border_Splash splash;
    public SplashAdLoadCallback(Border_Splash splash) { this.splash = splash; }

    @Override public void a(k loadAdError) {
        Log.i("SplashActivity", loadAdError.b);
        splash.interstitialAd = null;
    }

    @Override public void b(Object loadedAd) {
        splash.interstitialAd = (a_2) loadedAd;
        Log.i("SplashActivity", "onAdLoaded");
        splash.interstitialAd.b(new SplashInterstitialCallback(this));
    }
}

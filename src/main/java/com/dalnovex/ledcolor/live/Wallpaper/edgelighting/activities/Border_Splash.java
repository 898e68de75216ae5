/*
 * Splash screen that logs the status map passed to its callback, then calls showInterstitial, and
 * waits for the start button. A tap opens HomeActivity, finishes the splash and, if interstitialAd
 * is set, calls d on it with this activity; otherwise it only logs that the ad was not ready.
 * proceedAfterAd and onDestroy just finish the activity or drop the interstitialAd reference.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import app.ui.listeners.SplashAdLoadCallback;
import c.e.b.b.a.v.b_2;
import c.e.b.b.a.x.a_2;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;

import java.util.Map;

public class Border_Splash extends Activity {
    /**
     * Nothing in this class assigns it, so it stays null unless set from outside; a null value
     * only produces a log line on tap.
     */
    public a_2 interstitialAd;

    /**
     * Builds a request from a fresh builder and passes it, together with the string resource and a
     * new SplashAdLoadCallback constructed with this activity, to a_2.a. Nothing in this method
     * itself displays anything.
     */
    public final void showInterstitial() {
        c.e.b.b.a.e_2.a_2 adRequestBuilder = new c.e.b.b.a.e_2.a_2();
        c.e.b.b.a.e_2 adRequest = new c.e.b.b.a.e_2(adRequestBuilder);
        a_2.a(this, getResources().getString(R.string.interstrial_id), adRequest, new SplashAdLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.border_splash);
        b.r.a_2.K(this, new c.e.b.b.a.v.c_2() {
            @Override
            public void a(b_2 initializationStatus) {
                Map<String, c.e.b.b.a.v.a_2> statusMap = initializationStatus.a();
                for (String adapterClass : statusMap.keySet()) {
                    c.e.b.b.a.v.a_2 status = statusMap.get(adapterClass);
                    Log.d("MyApp", String
                            .format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.a(),
                                    status.b()));
                }
                // Start loading ads here...
                showInterstitial();
            }
        });
        Button startBtn = findViewById(R.id.startbutton);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity is started before finish(), so the app has a next screen when the
                // splash closes. The d call below then runs with a finishing activity.
                startActivity(new Intent(Border_Splash.this,
                        HomeActivity.class));
                finish();

                if (interstitialAd != null) {
                    interstitialAd.d(Border_Splash.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");

                }
            }
        });

    }

    /** Called when the interstitial closes: the splash is left, HomeActivity is already open. */
    public void proceedAfterAd() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Clears the reference so the destroyed activity no longer holds onto the object.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }
}

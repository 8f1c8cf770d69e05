/*
 * Keeps the interstitial in a static field so it outlives this activity, which finishes right
 * after starting the home screen. Each launch replaces it with a new ad, and finishing keeps Back
 * from the home screen from returning here.
 */
package com.taldevik.offlinemap.splashexit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.taldevik.offlinemap.MN_Catactivity;
import com.taldevik.offlinemap.R;

/**
 * Launcher: starts loading the interstitial that the other screens show, then opens the home
 * screen.
 */
public class MN_SplashScreen extends AppCompatActivity {
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context because this activity finishes at once.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        startActivity(new Intent(this, MN_Catactivity.class));
        finish();
    }
}

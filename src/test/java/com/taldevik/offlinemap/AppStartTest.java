/*
 * Follows the manifest launch intent through the splash screen to the home screen under
 * Robolectric with native graphics, checking the ad and the first permission request on the way.
 * The splash must start the home screen during its own setup, since the started intent is read
 * right after it. The texts and the drawing are produced before the final text check, so the PNG
 * is written even when that check fails.
 */
package com.taldevik.offlinemap;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the launcher from the manifest opens the home screen.
 * Prints the texts the home screen shows and draws it to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensHomeWithAdsAndAsksForPermissions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest has no launcher, which would end
        // the test here with a NullPointerException.
        assertEquals(MN_SplashScreen.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(MN_SplashScreen.class, launch).setup().get();
        assertTrue(splash.isFinishing());
        // The ad is read through the static field after the splash has finished, which works only
        // because the field outlives the activity.
        assertTrue(MN_SplashScreen.interstitialAd.isAdLoaded());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MN_Catactivity.class.getName(), home.getComponent().getClassName());

        MN_Catactivity activity = Robolectric.buildActivity(MN_Catactivity.class, home).setup().get();
        // Runs the work the home screen posted to the main looper before its views are checked.
        shadowOf(activity.getMainLooper()).idle();
        ViewGroup adContainer = activity.findViewById(R.id.native_ad_containermain);
        assertEquals(1, adContainer.getChildCount());
        ViewGroup adChoices = activity.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 91 with these two permissions is the request that HomeScreenTest answers to
        // drive the receiver flag.
        assertEquals(91, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS},
                request.requestedPermissions);

        View screen = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Home screen shows:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Measures and lays out to exactly the bitmap's 480 by 800 size before drawing, so the
        // decor view fills the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen drawn to " + png.getAbsolutePath());
        assertTrue(texts.toString().contains("Your Location"));
    }

    /**
     * Walks depth-first in child order. A TextView is taken only if it is itself visible and has
     * text, so one inside a hidden parent still counts.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

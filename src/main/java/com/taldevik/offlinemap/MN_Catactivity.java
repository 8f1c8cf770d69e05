/*
 * Runs the app's main screen: it shows a splash-screen interstitial when one is loaded, connects
 * four icons to their screens, starts the phone-state and contacts permission flow and loads a
 * native ad into a container. Permission answers arrive in onRequestPermissionsResult, keyed by
 * request code, which saves the receiver flag through offlineMapManager once both basic
 * permissions are held. The location icon checks fine location, builds a LocationTracker on the
 * spot and either opens the map or offers the location settings. Ad loading is asynchronous:
 * loadNativeAd starts it, and bindNativeAd fills the views only when the matching ad arrives.
 */
package com.taldevik.offlinemap;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.taldevik.offlinemap.activity.MN_CallLogDetail;
import com.taldevik.offlinemap.activity.MN_CallerActivity;
import com.taldevik.offlinemap.activity.MN_LoadFragment;
import com.taldevik.offlinemap.activity.MapsActivity;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

import java.util.ArrayList;
import java.util.List;

import unnamed.OfflineMapManager;
import android.support.v4.content.PermissionChecker;

public class MN_Catactivity extends AppCompatActivity {
/**
 * Public and static, so other classes such as LocationTracker log under the same tag.
 */
public  static   String TAG = "tag";
/**
 * Tag for the native ad callback logs.
 */
protected static final String LOG_TAG = "MN_Catactivity";
LinearLayout nativeAdView;
/**
 * Replaced with a new tracker on every location tap in which fine location is granted.
 */
LocationTracker locationTracker;
ImageView mobileTrackerIcon, callLogIcon, pinCodeIcon, yourLocationIcon;
private ImageView rewardIcon;
    /**
     * The current ad; onAdLoaded compares against it, so a callback for an older ad object is
     * ignored after loadNativeAd runs again.
     */
    private NativeAd nativeAd;
    private NativeAdLayout adLayout;
    public OfflineMapManager offlineMapManager;



    /**
     * Clears any earlier registration of this ad before inflating a fresh copy of the ad layout.
     * The layout is inflated with attachToRoot false and then added by hand to the container. The
     * ad choices container is looked up from the activity after addView, so it is found whether it
     * sits in the activity layout or in the inflated ad layout. It is emptied first, so it holds
     * only one options view.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        adLayout = findViewById(R.id.native_ad_containermain);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, adLayout, false);
        // Add the Ad view into the ad container.
        adLayout.addView(nativeAdView);
        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button react to clicks; the media and icon views
        // are passed to registerViewForInteraction separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Both permissions must be granted. With only one of them, this returns false and the pair is
     * requested again.
     */
    private boolean hasBasicPermissions() {
        return PermissionChecker.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                &&
               PermissionChecker.checkSelfPermission(this.getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED ;
    }

    /**
     * Only an exact PERMISSION_DENIED result gives false; every other result from
     * checkSelfPermission counts as granted.
     */
    private boolean hasCallLogPermission(){
        if ( (PermissionChecker.checkSelfPermission(MN_Catactivity.this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_DENIED)) {
            return false;
        }
        Log.d(TAG, "hasPermissionToReadPhoneStats: else  ");

        return true;}
    /**
     * With both basic permissions already granted, the receiver flag is saved at once. Otherwise
     * the dialog is shown, and onRequestPermissionsResult saves the flag once both are granted.
     */
    private void initPermissions() {
        if (this.hasBasicPermissions()) {

            this.offlineMapManager.saveReceiverFlag(true);
        } else {
            this.requestBasicPermissions();
        }
    }


    /**
     * The answer comes back to onRequestPermissionsResult under request code 91.
     */
    private void requestBasicPermissions() {
        ActivityCompat.requestPermissions(
                this,
                new String[] {
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS
                },
                91
        );
    }
/**
 * Asks only when the permission is missing, so calling it while already granted does nothing. Code
 * 1560 is not handled in onRequestPermissionsResult.
 */
private void requestCallLogPermission(){
        if (!hasCallLogPermission()){
    ActivityCompat.requestPermissions(
            this,
            new String[]{
                    Manifest.permission.READ_CALL_LOG
            },
            1560
    );
    Log.d(TAG, "requestPermissions: phonestatus");
}}

    /**
     * Builds a new NativeAd from the placement id in the fbnative string resource and starts
     * loading it in the background. On error only a log line is written, so the ad container stays
     * empty.
     */
    private void loadNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(getApplicationContext(), getString(R.string.fbnative));
        // Set a listener to get notified when the ad was loaded.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(LOG_TAG, "Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(LOG_TAG, "Native ad is loaded and ready to be displayed!");
                // Ignore callbacks that do not belong to the current ad
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                bindNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(LOG_TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(LOG_TAG, "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(LOG_TAG, "Native ad finished downloading all assets.");

            }
        });
        // Request an ad
        nativeAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Closes this activity straight away.
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The interstitial is a static field of the splash screen and is shown only when it exists
        // and has finished loading.
        if(MN_SplashScreen.interstitialAd!= null ){
            if( MN_SplashScreen.interstitialAd.isAdLoaded()){
                MN_SplashScreen.interstitialAd.show();
            }
        }



        rewardIcon = findViewById(R.id.imgreward);
        callLogIcon = findViewById(R.id.callLog);
        pinCodeIcon = findViewById(R.id.pinCode);
        mobileTrackerIcon = findViewById(R.id.mobileTracker);
        yourLocationIcon = findViewById(R.id.yourLocation);

        // The manager must exist before initPermissions, which may call saveReceiverFlag on it.
        this.offlineMapManager = new OfflineMapManager(this);
        this.initPermissions();



        // Each listener gets this activity so it can start screens or check permissions through
        // it.
        mobileTrackerIcon.setOnClickListener(new CallerClickListener(this));
        callLogIcon.setOnClickListener(new CallLogClickListener(this));
        pinCodeIcon.setOnClickListener(new LoadFragmentClickListener(this));
        yourLocationIcon.setOnClickListener(new LocationClickListener(this));
        loadNativeAd();
    }

    class CallerClickListener implements View.OnClickListener {
        final MN_Catactivity  activity;
        CallerClickListener( MN_Catactivity  activity ){
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
        activity.startActivity(new Intent(activity,MN_CallerActivity.class));
        }
    }
    class LoadFragmentClickListener implements View.OnClickListener {
        final MN_Catactivity activity;

        LoadFragmentClickListener(MN_Catactivity activity) {
            this.activity = activity;
        }
        @Override
    public void onClick(View view) {
            Intent intent = new Intent(MN_Catactivity.this, MN_LoadFragment.class);
            startActivity(intent);

        }
    }

    class CallLogClickListener implements View.OnClickListener{
        final MN_Catactivity activity;
        CallLogClickListener(MN_Catactivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {

            Log.d(TAG, "onClick: MN_CallLogDetail INtent ");
            // The permission request is asynchronous: on a tap without permission no screen
            // opens, and the user taps again after granting.
            if (activity.hasCallLogPermission()) {
                activity.startActivity(new Intent(activity, MN_CallLogDetail.class));
            } else {
                activity.requestCallLogPermission();
            }

        }
    }
    /**
     * Without fine location, asks for it under code 22 and returns without opening anything. With
     * it, builds a LocationTracker, which reads the position during construction, logs the
     * coordinates and chooses the screen by isLocationEnabled. That flag is true when any provider
     * is on, even without a fix, so with GPS on but no last known position the map still opens.
     * Any exception is printed and the tap does nothing more.
     */
    class LocationClickListener implements View.OnClickListener {       final MN_Catactivity activity;


        LocationClickListener(MN_Catactivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            Log.d(TAG, "onClick: ");
            try{
                if(PermissionChecker.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},22);
                    return;
                }
                else {

                    Log.i(TAG, "onClick: 111");
                    activity.locationTracker = new LocationTracker(activity);
                    Log.i(TAG, "onClick: " + activity.locationTracker.getLatitude() + activity.locationTracker.getLongitude());
                    // Only the values read at construction are used here, so its updates end now.
                    activity.locationTracker.stopUpdates();
                    if (activity.locationTracker.isLocationEnabled()) {

                        Intent intent = new Intent(activity, MapsActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // Shown when both providers are off; the Settings button leads to the
                        // system location settings.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setTitle("GPS is settings");
                        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
                        // Both dialog listeners keep this listener so they can reach its activity.
                        builder.setPositiveButton("Settings", new SettingsDialogListener(this));
                        builder.setNegativeButton("Cancel", new CancelDialogListener(this));
                        builder.show();


                    }
                }
            }catch ( Exception e){
                e.printStackTrace();
            }

        }

        class SettingsDialogListener implements DialogInterface.OnClickListener {
            final LocationClickListener client;

            SettingsDialogListener(LocationClickListener client) {
                this.client = client;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Starts the system location settings screen with request code 1.
                this.client.activity.startActivityForResult(intent, 1);
            }
        }

        class CancelDialogListener implements DialogInterface.OnClickListener {
            final LocationClickListener client;

            CancelDialogListener(LocationClickListener client) {
                this.client = client;
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog, and no screen opens.
                dialog.cancel();
            }
        }
    }



    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grant) {

        // Codes 1, 22 and 91 are matched; the 1560 request falls through with no effect.
        // Code 22 is only logged, so the map still needs another tap.
        switch (requestCode) {
            case 1:
                Log.i(TAG, "onRequestPermissionsResult: gps Enable");
                break;
            case 22:
                // The grant array can be empty when the request was interrupted, so its length is
                // checked before the first entry is read.
                if (grant.length > 0 && grant[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "onClick: 333333");
                } else {Log.d(TAG, "onClick: 4444  ");
                }
                return;
            case 91:
                // Rechecks both permissions instead of reading the grant array, so the flag is
                // saved only when both are held. After a partial grant, the next onCreate asks
                // again through initPermissions.
                if (hasBasicPermissions()) {
                    offlineMapManager.saveReceiverFlag(true);
                }
                break;
        }
    }
}

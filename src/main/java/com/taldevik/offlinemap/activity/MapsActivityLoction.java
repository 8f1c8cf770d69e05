/*
 * Shows a named place on a Google map together with a phone number, both received as Intent
 * extras. onCreate shows the splash screen's interstitial if it has loaded and requests the map.
 * It also stores key_city, key_lat and key_longi, and writes the PHONE extra into the txtPhone
 * view. onMapReady then places a titled marker at the stored point and zooms to level 5.
 */
package com.taldevik.offlinemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

public class MapsActivityLoction extends AppCompatActivity implements OnMapReadyCallback {


    private GoogleMap map;
    private String city;
    private double latitude;
    private double longitude;
    private String phone;
    private TextView phoneView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showonmap);
        if (MN_SplashScreen.interstitialAd != null) {
            if (MN_SplashScreen.interstitialAd.isAdLoaded()) {
                MN_SplashScreen.interstitialAd.show();
            }
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.showonmap1);

        mapFragment.getMapAsync(this);
        Intent intent = getIntent();

        // Extras are read through getExtras() with no null check, so a launch without extras fails
        // here. Missing doubles come back as 0.0.
        city = intent.getExtras().getString("key_city");
        latitude = intent.getExtras().getDouble("key_lat");
        longitude = intent.getExtras().getDouble("key_longi");
        phone = intent.getStringExtra("PHONE");

        phoneView = findViewById(R.id.txtPhone);
        // A missing PHONE extra gives null here, which the TextView shows as empty text.
        phoneView.setText(phone);
        Log.d("aaaaa", "numberin map" + phone);
        Log.d("aaaaa", "flatti longi" + city + latitude + longitude);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.d("aaaa", "onMapReady:  called  ");
        map = googleMap;

        // The map is cleared before the marker is added, so only that one marker is shown.
        map.clear();
        LatLng markerLoc = new LatLng(latitude, longitude);
        map.addMarker(new MarkerOptions()
                .position(markerLoc)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker))
                .title(city)).showInfoWindow();
        // The next move targets the same point at level 5, so it replaces this one.
        map.moveCamera(CameraUpdateFactory.newLatLng(markerLoc));
        // zoom in the camera
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5));
        Log.d("aaaa", "onMapReady: " + markerLoc);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

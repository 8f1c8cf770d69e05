/*
 * Displays one place on a Google map with a titled marker, using a name and coordinates passed as
 * Intent extras. onCreate sets the toolbar title to the city name, requests the map
 * asynchronously, and stores key_city, key_lat and key_longi in fields. onMapReady reads those
 * fields to place the marker and position the camera.
 */
package com.taldevik.offlinemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taldevik.offlinemap.R;

public class MN_showmappincode extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap map;
    private String city;
    private double latitude;
    private double longitude;
    /**
     * Read from the PHONE extra and only logged in this class.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showonmappin);
        Toolbar toolbar = findViewById(R.id.mtoolbaarpin);
        TextView titleView= findViewById(R.id.toolbar_mapTitletext);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new MapPinBackListener(this));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mappin);
        mapFragment.getMapAsync(this);
        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so the screen must be launched with extras. A
        // missing double key reads as 0.0.
        city = intent.getExtras().getString("key_city");
        latitude = intent.getExtras().getDouble("key_lat");
        longitude = intent.getExtras().getDouble("key_longi");
        phone = intent.getStringExtra("PHONE");

        titleView.setText(city);

        System.out.println("numberin map" + phone);
        System.out.println("flatti longi" + city + latitude + longitude);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // The map is cleared first, so the one marker added below is the only one shown.
        map.clear();
        LatLng markerLoc = new LatLng(latitude, longitude);
        // showInfoWindow opens the marker's title bubble straight away, so the city name shows
        // without a tap.
        map.addMarker(new MarkerOptions()
                .position(markerLoc)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker))
                .title(city)).showInfoWindow();
        // The next move targets the same point at zoom level 5, a wide regional view, so it
        // replaces this one.
        map.moveCamera(CameraUpdateFactory.newLatLng(markerLoc));
        // zoom in the camera
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5));

    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Finishes the activity when the toolbar navigation icon is tapped.
     */
    class MapPinBackListener implements View.OnClickListener {
        final MN_showmappincode activity;

        MapPinBackListener(MN_showmappincode activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
}

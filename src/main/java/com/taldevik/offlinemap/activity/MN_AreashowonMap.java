/*
 * Shows one place on a Google map, taken from the intent that started this screen. onCreate reads
 * a city name and coordinates from the intent's extras, shows the city in the toolbar and asks the
 * map fragment for its map. onMapReady then drops a titled marker at those coordinates and centres
 * the camera on it. The latitude, longitude and city fields carry the values from onCreate to
 * onMapReady.
 */
package com.taldevik.offlinemap.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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

public class MN_AreashowonMap extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Holds the map handed to onMapReady; it is null until then.
     */
    private GoogleMap map;

    private double latitude;

    private double longitude;
    private String city;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapinarea);// set the custom layout to the
        // activity

        // find the toolbar view inside the activity layout
        Toolbar toolbar = findViewById(R.id.mtoolbaarareamap);
        TextView titleView= findViewById(R.id.toolbar_titaltext);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        // The back arrow closes this activity through the inner listener instead of a menu item.
        toolbar.setNavigationOnClickListener(new MapNavigationClickListener(this));
        toolbar.setTitleTextColor(Color.WHITE);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.maparea);
        // onMapReady reads latitude, longitude and city, so they must be set from the intent
        // below.
        mapFragment.getMapAsync(this);

        Intent intent =getIntent();
        // getExtras() gives null when the intent has no extras, which makes this line throw; a
        // missing double key reads as 0.0.
        city=intent.getExtras().getString("key_city");
        latitude=intent.getExtras().getDouble("key_lat");
        longitude=intent.getExtras().getDouble("key_longi");
        // phone is only written to the log here.
        phone=intent.getStringExtra("PHONE");
        titleView.setText(city);
        System.out.println("numberin map"+phone);
        System.out.println("flatti longi"+ city+ latitude+longitude);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        // Removes any markers or shapes already on the map so only this place is shown.
        map.clear();

        LatLng markerLoc = new LatLng(latitude, longitude);


        // showInfoWindow opens the marker's title bubble at once, without waiting for a tap.
        map.addMarker(new MarkerOptions().position(markerLoc).icon(BitmapDescriptorFactory.fromResource (R.drawable.ic_mapmarker)).title(city)).showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLng(markerLoc));
        // Re-centres on the same point and sets zoom level 5, a wide regional view.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5));
    }
    /**
     * Toolbar back handler; it keeps a reference to the activity so it can finish it.
     */
    class MapNavigationClickListener implements View.OnClickListener
    {
        final MN_AreashowonMap activity;
        MapNavigationClickListener( MN_AreashowonMap activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }


}

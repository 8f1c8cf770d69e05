/*
 * Shows the device's current position on a Google map at street-level zoom. onCreate shows the
 * splash screen's interstitial if it has loaded, sets the header to the app name and requests the
 * map. onMapReady creates a LocationTracker, reads its latitude and longitude once, places a
 * marker there and zooms to level 16. onDestroy stops the tracker's updates, but only when
 * onMapReady ran and created it.
 */
package com.taldevik.offlinemap.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.taldevik.offlinemap.LocationTracker;
import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.splashexit.activity.MN_SplashScreen;

public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {


    private GoogleMap map;
    /**
     * Created in onMapReady, so it stays null until the map is ready; onDestroy checks for that.
     */
    private LocationTracker locator;
    private double latitude;
    private double longitude;
    private TextView adText;
    private ImageView nativeImage;


    @Override
    public void onBackPressed() {
        // Closes the screen directly, without calling super.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        if (MN_SplashScreen.interstitialAd != null) {
            if (MN_SplashScreen.interstitialAd.isAdLoaded()) {
                MN_SplashScreen.interstitialAd.show();
            }
        }






        nativeImage = findViewById(R.id.imgNative);
        adText = findViewById(R.id.textViewAd);
        TextView subTitle = findViewById(R.id.txtHeader);
        subTitle.setText(getResources().getString(R.string.app_name));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Add a marker at the current location and move the camera
        map = googleMap;

        locator = new LocationTracker(this);
        System.out.println("<<<<mlocation is " + locator);
        // The position is read once, when the map becomes ready, and nothing here moves the marker
        // on later location changes.
        latitude = locator.getLatitude();
        longitude = locator.getLongitude();
        LatLng markerLoc = new LatLng(latitude, longitude);
        System.out.println("latlong print in one time" + markerLoc);
        map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_mapmarker))
                .position(markerLoc));
        // The next move targets the same point at zoom 16, a street-level view, so it replaces
        // this one.
        map.moveCamera(CameraUpdateFactory.newLatLng(markerLoc));
        // zoom in the camera
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // locator is still null when the activity closes before the map became ready.
        if (locator != null) {
            locator.stopUpdates();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }


}

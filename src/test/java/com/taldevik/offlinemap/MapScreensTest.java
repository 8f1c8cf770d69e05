/*
 * Gets each map screen's GoogleMap by adding a callback to its map fragment and draining the main
 * looper, then checks the marker and the camera. mapOf and assertMarker are public and static so
 * PostOfficeSearchTest can check its area map the same way. place gives both place screens one set
 * of extras, Pune at 18.52, 73.85 with a phone number, so their marker assertions share those
 * numbers.
 */
package com.taldevik.offlinemap;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.taldevik.offlinemap.activity.MN_showmappincode;
import com.taldevik.offlinemap.activity.MapsActivity;
import com.taldevik.offlinemap.activity.MapsActivityLoction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map screens put one marker at their point and set the camera's zoom.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /** The map that the screen's map fragment hands out, once its posted callbacks have run. */
    public static GoogleMap mapOf(FragmentActivity screen, int fragmentId) {
        // A one-slot array, since the anonymous callback can only capture a final local but must
        // hand the map out.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(fragmentId))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        shadowOf(screen.getMainLooper()).idle();
        // Null if the map was still not ready after idling, which assertMarker then turns into a
        // NullPointerException.
        return map[0];
    }

    /** Asserts the map holds one marker, at the point and with the title given, and the zoom. */
    public static void assertMarker(GoogleMap map, double latitude, double longitude, String title, float zoom) {
        // Exactly one marker: none, or a second one added by the screen, fails.
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals(latitude, marker.getPosition().latitude, 1e-9);
        assertEquals(longitude, marker.getPosition().longitude, 1e-9);
        assertEquals(title, marker.getTitle());
        // Only the camera's latitude is compared with the marker's point; the target's longitude
        // is not checked.
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-9);
        // Zoom must match exactly, for example 16 for the own-location map and 5 for the place
        // maps.
        assertEquals(zoom, map.getCameraPosition().zoom, 0f);
    }

    private static Intent place(Class<?> screen) {
        // key_city becomes the marker title and the toolbar text asserted below.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_city", "Pune")
                .putExtra("key_lat", 18.52).putExtra("key_longi", 73.85).putExtra("PHONE", "5550100");
    }

    @Test
    public void yourLocationMarksTheLastKnownLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Only the network provider is enabled and given a last fix, so the marker lands on 28.61,
        // 77.21 with no title at zoom 16.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location last = new Location(LocationManager.NETWORK_PROVIDER);
        last.setLatitude(28.61);
        last.setLongitude(77.21);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, last);

        ActivityController<MapsActivity> screen = Robolectric.buildActivity(MapsActivity.class).setup();
        assertMarker(mapOf(screen.get(), R.id.map), 28.61, 77.21, null, 16);
        // the location updates that the screen's tracker asked for end with the screen
        screen.destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void pinMapShowsThePlaceWithItsTitle() {
        MN_showmappincode screen = Robolectric.buildActivity(MN_showmappincode.class, place(MN_showmappincode.class))
                .setup().get();
        assertMarker(mapOf(screen, R.id.mappin), 18.52, 73.85, "Pune", 5);
        assertEquals("Pune", ((TextView) screen.findViewById(R.id.toolbar_mapTitletext)).getText().toString());
    }

    @Test
    public void locationMapShowsThePlaceAndThePhoneNumber() {
        MapsActivityLoction screen = Robolectric.buildActivity(MapsActivityLoction.class, place(MapsActivityLoction.class))
                .setup().get();
        assertMarker(mapOf(screen, R.id.showonmap1), 18.52, 73.85, "Pune", 5);
        assertEquals("5550100", ((TextView) screen.findViewById(R.id.txtPhone)).getText().toString());
    }
}

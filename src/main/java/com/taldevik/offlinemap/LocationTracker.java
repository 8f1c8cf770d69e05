/*
 * Reads a single device position from the Android LocationManager when constructed, for callers
 * that want one latitude and longitude rather than a stream of fixes. The constructor runs
 * getLocation, which records which of the network and GPS providers are enabled, registers this
 * object for updates on them and takes a provider's last known fix as the stored location.
 * onLocationChanged does nothing, so the stored location stays whatever getLocation read, and the
 * getters only copy coordinates out of it. stopUpdates cancels the registrations and relies on
 * getLocation having set locationManager first.
 */
package com.taldevik.offlinemap;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import android.support.v4.content.PermissionChecker;

public class LocationTracker  extends Service implements LocationListener {
    private final Activity activity;
    /**
     * Set true in getLocation when at least one of the two providers is enabled, even if neither
     * has a last known fix. It stays false when both are off or when an exception is thrown before
     * that point.
     */
    boolean locationEnabled = false;
    protected LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Both coordinates stay 0.0 until a fix is read, so a tracker without any fix reports 0.0,
     * 0.0.
     */
    double latitude;
    double longitude;
    Location location = null;




    public boolean isLocationEnabled() {
        return this.locationEnabled;
    }

    /**
     * Because getLocation runs here, the provider flags and the stored fix are already set when
     * the constructor returns.
     */
    public LocationTracker(Activity activity) {
        this.activity = activity;
        getLocation();

    }

    public double getLatitude() {
        Log.i(MN_Catactivity.TAG, "getLatitude: " + location);
        if (this.location != null) {
            this.latitude = this.location.getLatitude();
        }
        return this.latitude;
    }

    public double getLongitude() {
        if (this.location != null) {
            this.longitude = this.location.getLongitude();
        }
        return this.longitude;
    }
    /**
     * Network is tried before GPS, and GPS is only asked when no network fix was found. For
     * example, with both providers on and a cached network fix, the GPS branch is skipped; with
     * network off and GPS on, the GPS fix is used. Any exception, such as the SecurityException
     * that requestLocationUpdates throws without a location permission, is printed, and the method
     * returns the location held so far, which may be null.
     */
    public Location getLocation() {
        try {
            this.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            this.gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            this.networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            Log.i(MN_Catactivity.TAG, "getLocation: "+gpsEnabled+networkEnabled);
            if (!gpsEnabled && !networkEnabled) {

            } else {
                this.locationEnabled = true;
                Log.i(MN_Catactivity.TAG, "getLocation: ");
                if (!this.networkEnabled) {

                } else {
                    if (PermissionChecker.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED &&
                            PermissionChecker.checkSelfPermission(activity,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {

                    }
                    // Asks for updates at most every 60000 ms and only after at least 10 metres of
                    // movement.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            60000,
                            10, this);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }
                        Log.i(MN_Catactivity.TAG, "getLocation: "+latitude+longitude);
                    }
                }
                if (gpsEnabled && this.location == null) {
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 60000,
                            10, this);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                        }

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return location;

    }
    /**
     * Ends the updates that getLocation asked for, so the listener no longer holds the activity.
     */
    public void stopUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returns null, so clients cannot bind to this service.
        return null;
    }


    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}

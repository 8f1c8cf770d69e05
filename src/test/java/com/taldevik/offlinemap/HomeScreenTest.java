/*
 * Builds a fresh home screen in each test after setting the granted permissions and the GPS and
 * network provider states on the shadows, so those must be set before home() or a tap. Taps are
 * checked through the intents the screen starts, which assertOpens and assertOpensNothing consume
 * in order, and through the last permission request code. The receiver-flag tests call
 * onRequestPermissionsResult directly and read the flag through a separate ReceiverSettings
 * instance.
 */
package com.taldevik.offlinemap;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.taldevik.offlinemap.activity.MN_CallLogDetail;
import com.taldevik.offlinemap.activity.MN_CallerActivity;
import com.taldevik.offlinemap.activity.MN_LoadFragment;
import com.taldevik.offlinemap.activity.MapsActivity;
import com.taldevik.offlinemap.receiver.ReceiverSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: its icons, the permissions they ask for, and the receiver flag.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MN_Catactivity home() {
        return Robolectric.buildActivity(MN_Catactivity.class).setup().get();
    }

    private void setLocationProviders(boolean enabled) {
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    private static void assertOpens(MN_Catactivity home, int icon, Class<?> screen) {
        home.findViewById(icon).performClick();
        // getNextStartedActivity consumes intents in start order, so a tap that started two
        // screens would leave one for the next assertOpens.
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Only permission requests, if anything, were started. */
    private static void assertOpensNothing(MN_Catactivity home) {
        // Drains every intent that is left. A permission request is recorded as an intent with the
        // REQUEST_PERMISSIONS action, and any other intent fails the test.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void iconsOpenTheirScreens() {
        // With the call log and fine location granted and both providers on, the call log and
        // location icons open their screens instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.ACCESS_FINE_LOCATION);
        setLocationProviders(true);
        MN_Catactivity home = home();

        assertOpens(home, R.id.mobileTracker, MN_CallerActivity.class);
        assertOpens(home, R.id.callLog, MN_CallLogDetail.class);
        assertOpens(home, R.id.pinCode, MN_LoadFragment.class);
        assertOpens(home, R.id.yourLocation, MapsActivity.class);
        // the tracker built for the tap keeps no location updates running
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void callLogAndLocationIconsAskForTheirPermissionAndOpenNothing() {
        MN_Catactivity home = home();

        home.findViewById(R.id.callLog).performClick();
        // With nothing granted, each tap asks for its permission: 1560 for the call log and 22 for
        // location. Each code is read right after its own tap because getLastRequestedPermission
        // gives only the latest request.
        assertEquals(1560, shadowOf(home).getLastRequestedPermission().requestCode);
        home.findViewById(R.id.yourLocation).performClick();
        assertEquals(22, shadowOf(home).getLastRequestedPermission().requestCode);
        assertOpensNothing(home);
    }

    @Test
    public void locationOffOffersTheLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission is granted but both providers are off, so the tap shows a dialog instead
        // of the map.
        setLocationProviders(false);
        MN_Catactivity home = home();

        home.findViewById(R.id.yourLocation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertOpensNothing(home);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that the work posted by the button runs before the settings intent is read.
        shadowOf(home.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void receiverFlagIsSavedOnceBothBasicPermissionsAreGranted() {
        String[] basic = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        MN_Catactivity home = home();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // grantResults claims both are granted while only READ_PHONE_STATE really is, and the flag
        // must stay false, so the test requires the screen to check the actual grants.
        home.onRequestPermissionsResult(91, basic, granted);
        assertFalse(new ReceiverSettings(app).isReceiverEnabled());

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(91, basic, granted);
        assertTrue(new ReceiverSettings(app).isReceiverEnabled());
    }

    @Test
    public void receiverFlagIsSavedAtStartWhenAlreadyGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        // No result callback here: with both permissions granted before the build, creating the
        // screen alone must save the flag.
        home();
        assertTrue(new ReceiverSettings(app).isReceiverEnabled());
    }
}

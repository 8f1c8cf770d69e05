/*
 * Tests the path from a phone-state broadcast to the caller screen, and the screen's own switches.
 * Each test feeds a call through the helpers below: a broadcast is sent and the main looper
 * drained, then the shadow telephony manager steps through call states. The test then checks which
 * activity, if any, the application was asked to start. Preferences written by one path, such as
 * the switches or the receiver flag, are read back by the other within the same test.
 */
package com.taldevik.offlinemap.receiver;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.taldevik.offlinemap.DeviceProvider;
import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.activity.MN_CallerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;

import unnamed.OfflineMapManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The caller screen's switches, and the receiver handing finished calls with unknown
 * numbers to the caller screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {
    /**
     * Each JUnit test gets a new instance, so this is re-read from Robolectric in setUp for every
     * test.
     */
    private Application app;
    /**
     * Shadow of the real telephony manager; setCallState on it is how the helpers drive a call
     * through its states.
     */
    private ShadowTelephonyManager phone;
    private DeviceProvider contacts;

    @Before
    public void setUp() {
        // Static fields outlive a single test instance, so the receiver's listener is cleared to
        // keep calls from one test out of the next.
        PhonecallReceiver.stateListener = null;
        app = RuntimeEnvironment.getApplication();
        phone = shadowOf(app.getSystemService(TelephonyManager.class));
        contacts = DeviceProvider.contacts();
        // 5550199 is the number the second test calls as a known contact; every other number used
        // here is unknown.
        contacts.addContact("Ann", "5550199");
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Drains the main looper so receivers and anything they post have run before the caller
        // goes on to its next step or assertion.
        shadowOf(app.getMainLooper()).idle();
    }

    private void call(String number, int... states) {
        // The state broadcast is sent once, before any state is set; the states then follow in the
        // given order, each with the same number.
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        for (int state : states) {
            phone.setCallState(state, number);
        }
    }

    private void outgoingCall(String number) {
        broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        // The state changes carry a null number here, so the number the screen later shows can
        // only come from the outgoing-call extra.
        call(null, TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
    }

    @Test
    public void endedIncomingCallFromUnknownNumberOpensCallerScreen() {
        call("5550100", TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_IDLE);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MN_CallerActivity.class.getName(), opened.getComponent().getClassName());
        // Required because the start comes from a receiver rather than an activity; without the
        // flag the screen could not be opened from that context.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The screen is built from the very intent that was started, so its text shows what the
        // receiver put in that intent.
        MN_CallerActivity screen = Robolectric.buildActivity(MN_CallerActivity.class, opened).setup().get();
        assertEquals("Incoming call: 5550100", ((TextView) screen.findViewById(R.id.txtLastCall)).getText().toString());
    }

    @Test
    public void contactsMissedCallsAndTheIncomingSwitchOpenNothing() {
        call("5550199", TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_IDLE);
        // Ringing straight to idle, with no off-hook, is a missed call; like the answered call
        // from the known number above, it starts nothing.
        call("5550100", TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
        new MediaPreferences(app).setIncomingCaller(false);
        call("5550100", TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_IDLE);

        // Null means none of the three calls (known number, missed call, incoming switch off)
        // started any activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void endedOutgoingCallOpensCallerScreenOnlyWithReceiverFlag() {
        outgoingCall("5550111");
        // With the receiver flag still unset, an ended outgoing call opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        new OfflineMapManager(app).saveReceiverFlag(true);
        outgoingCall("5550111");
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The dialled number reaches the screen under the "PHONE" extra.
        assertEquals("5550111", opened.getStringExtra("PHONE"));
        MN_CallerActivity screen = Robolectric.buildActivity(MN_CallerActivity.class, opened).setup().get();
        assertEquals("Outgoing call: 5550111", ((TextView) screen.findViewById(R.id.txtLastCall)).getText().toString());
    }

    @Test
    public void switchesAreSavedWhereTheReceiverReadsThem() {
        ActivityController<MN_CallerActivity> controller = Robolectric.buildActivity(MN_CallerActivity.class).setup();
        SwitchCompat incoming = controller.get().findViewById(R.id.switchIncoming);
        SwitchCompat outgoing = controller.get().findViewById(R.id.switchOutgoing);
        // The incoming switch starts on when no choice has been saved yet.
        assertTrue(incoming.isChecked());
        incoming.performClick();
        outgoing.performClick();
        // The first screen is fully torn down, so the second one must take its state from stored
        // preferences and not from a live view.
        controller.pause().stop().destroy();

        MN_CallerActivity again = Robolectric.buildActivity(MN_CallerActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switchIncoming)).isChecked());
        // The receiver reads both choices through MediaPreferences, so the switch clicks are
        // checked there as well as on the rebuilt screen.
        assertFalse(new MediaPreferences(app).getIncomingCaller());
        assertFalse(new MediaPreferences(app).getOutgoingCaller());
    }
}

/*
 * Broadcast receiver that follows phone calls and, after one ends, passes the number to
 * CallHandler when it is not in the contacts. An outgoing-call broadcast only stores the dialed
 * number in a shared static listener. Any other broadcast registers that listener with
 * TelephonyManager for call-state changes. The listener tracks the last state to tell a missed
 * call from an answered incoming or an outgoing call. Its checks use the preference switches, a
 * non-null context and number, for outgoing calls ReceiverSettings, and a contact lookup. The
 * listener is an inner-class object, so it reads context and helpers from the receiver instance
 * that created it.
 */
package com.taldevik.offlinemap.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Date;

@SuppressWarnings("ALL")
public class PhonecallReceiver extends BroadcastReceiver {
    /**
     * Static, so the stored number and last state carry over between broadcasts while the process
     * lives.
     */
    static CallStateListener stateListener;
    private static int callCount = 0;
    protected Context context;
    private MediaPreferences mediaPreferences;
    CallHandler callHandler;
    public ReceiverSettings receiverSettings;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("", "PhonecallReceiver.onReceive 1");
        this.context = context;
        if (stateListener == null) {
            stateListener = new CallStateListener();
        }
        Log.d("", "PhonecallReceiver.onReceive 2");
        // These fields are refreshed on each broadcast for this receiver instance, but the shared
        // listener keeps using the instance that created it.
        mediaPreferences = new MediaPreferences(context);
        callHandler = new CallHandler();
        receiverSettings = new ReceiverSettings(this.context);
        // We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            stateListener.setPhoneNumber(intent.getExtras().getString("android.intent.extra.PHONE_NUMBER"));
        } else {
            ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        Log.d("", "PhonecallReceiver.onReceive 3");

    }

    /**
     * PhoneLookup's filter URI matches the number against stored contact numbers; Uri.encode keeps
     * characters such as '+' or '#' from breaking the path. True means at least one contact
     * matched.
     */
    public boolean isContactInPhonebook(Context context, String phoneNumber) {

        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        String[] projection = new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};

        Cursor c = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            if (c.moveToFirst()) {
                return true;
            }
        } finally {

            // The cursor is closed on every path, including the early return of true.
            if (c != null) {
                c.close();
            }
        }

        return false;
    }

    // Deals with actual events
    public class CallStateListener extends PhoneStateListener {
        // The outgoing number is only sent via a separate intent, so we need to store it out of band
        String phoneNumber;
        Date callStartTime;
        boolean incoming;
        /**
         * Starting at IDLE means a first IDLE report is dropped by the equal-state check below.
         */
        int lastState = TelephonyManager.CALL_STATE_IDLE;

        public void setPhoneNumber(String number) {
            this.phoneNumber = number;
        }

        /**
         * Outgoing: IDLE to OFFHOOK marks incoming false, then OFFHOOK to IDLE runs the outgoing
         * branch. Answered incoming: RINGING sets incoming true and the number, OFFHOOK changes
         * nothing, IDLE runs the incoming branch. RINGING straight to IDLE is a miss and is
         * dropped.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (lastState == state) {
                //No change, debounce extras
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 1");
                    incoming = true;
                    callStartTime = new Date();
                    // The ringing number replaces any number stored from an earlier outgoing
                    // broadcast.
                    phoneNumber = incomingNumber;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 2");
                    // Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        Log.d(MediaPreferences.TAG, "onCallStateChanged: case 2");
                        incoming = false;
                        callStartTime = new Date();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:

                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 3");
                    Log.d(MediaPreferences.TAG, "onCallStateChanged: --->>>> " + lastState);
                    // Went to idle-  this is the end of a call.  What type depends on previous state(s)

                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        //Ring but no pickup-  a miss
                        System.out.println("PhonecallStartEndDetector.onCallStateChanged 4");
                    } else if (incoming) {
                        System.out.println("PhonecallStartEndDetector.onCallStateChanged 5");
                        System.out.println("123 incoming call ended");

                        // Checks run in order: the incoming switch, then non-null context and
                        // number, then the contact lookup.
                        if (mediaPreferences.getIncomingCaller()) {
                            System.out.println("PhonecallStartEndDetector.onCallStateChanged 6");
                            if (context != null && phoneNumber != null) {
                                System.out.println("PhonecallStartEndDetector.onCallStateChanged 7");
                                if (!isContactInPhonebook(context, phoneNumber)) {
                                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 9");
                                    // false marks the ended call as incoming.
                                    callHandler.handleCallEnded(context, phoneNumber, false);
                                } else {
                                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 8");
                                }
                            } else {
                                System.out.println("PhonecallStartEndDetector.onCallStateChanged 4");
                            }
                        } else {
                            System.out.println("PhonecallStartEndDetector.onCallStateChanged 4");
                        }
                    } else {
                        System.out.println("123 outgoing call ended");

                        if (mediaPreferences.getOutgoingCaller()) {
                            if (context != null && phoneNumber != null) {
                                // Outgoing calls also need key_reciver, which is false until
                                // something stores true.
                                if (receiverSettings.isReceiverEnabled()) {
                                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 11");
                                    if (!isContactInPhonebook(context, phoneNumber)) {
                                        System.out.println("PhonecallStartEndDetector.onCallStateChanged 13");
                                        // true marks the ended call as outgoing.
                                        callHandler.handleCallEnded(context, phoneNumber, true);
                                    } else {
                                        System.out.println("PhonecallStartEndDetector.onCallStateChanged 12");
                                    }
                                } else {
                                    System.out.println("PhonecallStartEndDetector.onCallStateChanged 10");
                                }

                            } else {
                                System.out.println("PhonecallStartEndDetector.onCallStateChanged 10");
                            }

                        } else {
                            System.out.println("PhonecallStartEndDetector.onCallStateChanged 10");
                        }
                    }
                    break;

            }
            // Updated after the switch so each branch above compares against the previous state.
            lastState = state;
        }


    }
}

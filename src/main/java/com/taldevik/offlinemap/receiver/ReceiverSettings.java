/*
 * Reads the key_reciver flag from default SharedPreferences; it is false when never stored.
 * PhonecallReceiver checks it before acting on an ended outgoing call.
 */
package com.taldevik.offlinemap.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ReceiverSettings {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public ReceiverSettings(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = preferences.edit();
    }

    public boolean isReceiverEnabled() {
        return preferences.getBoolean("key_reciver", false);
    }
}

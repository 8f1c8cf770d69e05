/*
 * Reads and writes two caller-screen switches in the app's default SharedPreferences: one for
 * incoming calls and one for outgoing calls. Both default to true when never stored.
 * PhonecallReceiver builds a new instance on each broadcast and reads these switches when a call
 * ends.
 */
package com.taldevik.offlinemap.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class MediaPreferences {

    private Context context;
    public static String TAG = MediaPreferences.class.getSimpleName() + "--";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public MediaPreferences(Context context) {
        Log.d(TAG, "MediaPreferences: ");
        this.context = context;
        // The editor is created once and reused by both setters; setPreferences then stores the
        // same default preferences again.
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        editor = preferences.edit();
        setPreferences(PreferenceManager.getDefaultSharedPreferences(this.context));
    }

    private void setPreferences(SharedPreferences preferences) {
        Log.d(TAG, "setPreferences: ");
        this.preferences = preferences;
    }

    private SharedPreferences getPreferences() {
        Log.d(TAG, "getPreferences: ");
        return preferences;
    }

    public boolean getIncomingCaller() {
        Log.d(TAG, "getIncomingCaller: ");
        return getPreferences().getBoolean("enable_incoming", true);
    }

    public boolean getOutgoingCaller() {
        Log.d(TAG, "getOutgoingCaller: ");
        // The key is spelled "enable_outoging"; the setter uses the same spelling, so both must
        // change together.
        return getPreferences().getBoolean("enable_outoging", true);
    }

    public void setIncomingCaller(boolean enabled) {
        editor.putBoolean("enable_incoming", enabled);
        // commit writes to disk synchronously on the calling thread before returning.
        editor.commit();
    }

    public void setOutgoingCaller(boolean enabled) {
        editor.putBoolean("enable_outoging", enabled);
        editor.commit();
    }

}

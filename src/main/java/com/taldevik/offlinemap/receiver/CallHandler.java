package com.taldevik.offlinemap.receiver;

import android.content.Context;
import android.content.Intent;

import com.taldevik.offlinemap.activity.MN_CallerActivity;

/**
 * Opens the caller screen for a call that just ended with a number not in the contacts.
 */
public class CallHandler {

    /**
     * "PHONE" and "OUTGOING" are the keys MN_CallerActivity reads, so renaming one side silently
     * drops the last-call line.
     */
    public void handleCallEnded(Context context, String phoneNumber, boolean outgoing) {
        Intent intent = new Intent(context, MN_CallerActivity.class);
        // Started from a receiver, so the screen needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PHONE", phoneNumber);
        intent.putExtra("OUTGOING", outgoing);
        context.startActivity(intent);
    }
}

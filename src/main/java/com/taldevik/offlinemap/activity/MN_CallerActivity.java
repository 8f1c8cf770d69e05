/*
 * Binds two switches to the incoming and outgoing caller preferences and, when opened with a PHONE
 * extra, fills in a last-call line. Each switch starts from the stored value and writes every
 * toggle straight back, so the screen keeps no copy of its own. PHONE and OUTGOING are the extras
 * CallHandler puts in.
 */
package com.taldevik.offlinemap.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.receiver.MediaPreferences;

/**
 * Caller screen: switches for the incoming and the outgoing caller, and, when opened for a call
 * that just ended, that call's number and direction.
 */
public class MN_CallerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller);

        final MediaPreferences mediaPreferences = new MediaPreferences(this);
        SwitchCompat incomingSwitch = findViewById(R.id.switchIncoming);
        SwitchCompat outgoingSwitch = findViewById(R.id.switchOutgoing);
        // The saved values are applied before the listeners are attached, so this first setChecked
        // does not write them back as a change.
        incomingSwitch.setChecked(mediaPreferences.getIncomingCaller());
        outgoingSwitch.setChecked(mediaPreferences.getOutgoingCaller());
        incomingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediaPreferences.setIncomingCaller(isChecked);
            }
        });
        outgoingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mediaPreferences.setOutgoingCaller(isChecked);
            }
        });

        String phone = getIntent().getStringExtra("PHONE");
        if (phone != null) {
            // A missing OUTGOING extra reads as false, so PHONE 5550100 with no OUTGOING shows
            // Incoming call: 5550100.
            String direction = getIntent().getBooleanExtra("OUTGOING", false) ? "Outgoing" : "Incoming";
            ((TextView) findViewById(R.id.txtLastCall)).setText(direction + " call: " + phone);
        }
    }
}

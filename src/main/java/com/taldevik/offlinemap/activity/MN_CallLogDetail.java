/*
 * Lists the device's call history in a scrolling list. onCreate sets up the toolbar and the
 * RecyclerView, gives the adapter the items list and then calls loadCalls. loadCalls queries the
 * system call log and turns each row into a CallLogEntry with a label, a status line and an icon.
 * It adds them to items and then notifies the adapter, so the list fills in one step. Reading the
 * call log needs the READ_CALL_LOG permission to be granted.
 */
package com.taldevik.offlinemap.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.taldevik.offlinemap.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CallLogAdapter;
import unnamed.CallLogEntry;

public class MN_CallLogDetail extends AppCompatActivity {



    CallLogAdapter adapter;
    RecyclerView recyclerView;

    Context context;

    private static String TAG = "MN_CallLogDetail";
    /**
     * Holds the rows shown by the adapter; it is filled only by loadCalls.
     */
    private List<CallLogEntry> items = new ArrayList<CallLogEntry>();
    String query = "";

    /**
     * Calls the superclass back handling directly, which skips this class's onBackPressed
     * override; the toolbar's back button uses it.
     */
    private void goBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calllog_layout);

        context = this;
        Toolbar toolbar = findViewById(R.id.mtoolbaar);
        TextView titleView= findViewById(R.id.toolbar_titaltext1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        recyclerView = findViewById(R.id.recycler_view);
        adapter = new CallLogAdapter( items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        loadCalls();
    }

    /**
     * Reads the device's calls, newest first, into items and tells the adapter.
     */
    private void loadCalls() {
        // The order of these columns fixes the indices 0 to 4 read from the cursor below.
        String[] projection = {CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.TYPE,
                CallLog.Calls.DATE, CallLog.Calls.DURATION};
        Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null,
                CallLog.Calls.DATE + " DESC");
        // With no cursor the list stays empty and the adapter is not notified.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String number = cursor.getString(1);
            String type;
            int icon;
            // Any type besides incoming and outgoing, for example rejected or voicemail, falls
            // through to Missed.
            switch (cursor.getInt(2)) {
                case CallLog.Calls.INCOMING_TYPE:
                    type = "Incoming";
                    icon = R.drawable.ic_call_incoming;
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    type = "Outgoing";
                    icon = R.drawable.ic_call_outgoing;
                    break;
                default:
                    type = "Missed";
                    icon = R.drawable.ic_call_missed;
            }
            // Joins the call's date, given in milliseconds since the epoch, with its duration in
            // seconds; for example, a 75-second call ends with "01:15".
            String status = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    .format(new Date(cursor.getLong(3))) + ", " + DateUtils.formatElapsedTime(cursor.getLong(4));
            // Calls with no saved contact name are titled by their number.
            String title = name == null || name.isEmpty() ? number : name;
            items.add(new CallLogEntry(title, number, type, status, getResources().getDrawable(icon)));
        }
        // The cursor is closed before the adapter is notified, so it does not stay open.
        cursor.close();
        adapter.notifyDataSetChanged();
    }


    /**
     * Handles the toolbar's back arrow by calling the activity's goBack.
     */
    class BackClickListener implements View.OnClickListener
    {
        final MN_CallLogDetail activity;

        BackClickListener(MN_CallLogDetail activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.goBack();
        }
    }
}

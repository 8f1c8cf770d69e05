/*
 * Seeds the call-log provider with two calls, builds the call log screen, and lays out its list by
 * hand so that each row has a view holder before its texts are read.
 */
package com.taldevik.offlinemap.activity;

import android.provider.CallLog;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.taldevik.offlinemap.DeviceProvider;
import com.taldevik.offlinemap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The call log screen lists the device's calls, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    private static String text(RecyclerView list, int position, int id) {
        // Returns null for rows that are not laid out, which is why the test lays the list out
        // first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachCallNewestFirst() {
        DeviceProvider calls = DeviceProvider.callLog();
        calls.addCall("Ann", "5550199", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000L, 65);
        // 600,000 ms, ten minutes, after the first call, so this call is row 0; with no cached
        // name, both its title and its subtitle show the number.
        calls.addCall(null, "5550100", CallLog.Calls.MISSED_TYPE, 1_700_000_600_000L, 0);

        MN_CallLogDetail screen = Robolectric.buildActivity(MN_CallLogDetail.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("5550100", text(list, 0, R.id.callTitle));
        assertEquals("5550100", text(list, 0, R.id.callSubtitle));
        assertEquals("Missed", text(list, 0, R.id.callType));
        assertEquals("Ann", text(list, 1, R.id.callTitle));
        assertEquals("5550199", text(list, 1, R.id.callSubtitle));
        assertEquals("Incoming", text(list, 1, R.id.callType));
        // formatElapsedTime(65) is 01:05, so the status must end with ", 01:05".
        assertTrue(text(list, 1, R.id.callStatus).endsWith(", " + DateUtils.formatElapsedTime(65)));
    }
}

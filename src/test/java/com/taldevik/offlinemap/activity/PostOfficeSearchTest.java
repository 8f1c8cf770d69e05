/*
 * Builds MN_LoadFragment, which prepares the shipped database, drives its pin and office
 * fragments, then builds the detail and map screens from the intents they start. Expected values
 * come from that data: pin 110001 has three offices, the letters Co match only Connaught Place
 * S.O, and each state name maps to fixed coordinates. Intents are read with
 * getNextStartedActivity, which gives null when a tap started nothing, so the negative cases
 * assert null.
 */
package com.taldevik.offlinemap.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.taldevik.offlinemap.MapScreensTest;
import com.taldevik.offlinemap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searches by pin code and by office name in the shipped database, and the
 * office's detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PostOfficeSearchTest {
    private MN_LoadFragment screen;

    @Before
    public void setUp() {
        // background work runs at once; its result still comes back through the main looper
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        screen = Robolectric.buildActivity(MN_LoadFragment.class).setup().get();
    }

    private View fragmentView(int fragmentId) {
        return screen.getSupportFragmentManager().findFragmentById(fragmentId).getView();
    }

    private Intent searchPin(String pin) {
        ((EditText) screen.findViewById(R.id.autoCompletePin)).setText(pin);
        // Both fragments have a view with the id getbutton, so the button is looked up inside the
        // pin fragment's view; a lookup on the activity could find the other one.
        fragmentView(R.id.pinCodeFragment).findViewById(R.id.getbutton).performClick();
        shadowOf(screen.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pinCodeSearchListsEveryOfficeWithThatPin() {
        Intent results = searchPin("110001");
        MN_ShowDetail detail = Robolectric.buildActivity(MN_ShowDetail.class, results).setup().get();
        shadowOf(detail.getMainLooper()).idle();

        // The title reads the count, Results Found, then the pin in parentheses with a space
        // before the closing one.
        assertEquals("3 Results Found (110001 )",
                ((TextView) detail.findViewById(R.id.toolbar_titaltext1)).getText().toString());
        ListView list = detail.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void emptyOrUnknownPinShowsToastAndNoScreen() {
        // An empty pin and a pin absent from the data each show one toast and start nothing; the
        // count of 2 also rules out extra toasts.
        assertNull(searchPin(""));
        assertEquals("Enter Pin Code", ShadowToast.getTextOfLatestToast());
        assertNull(searchPin("999999"));
        assertEquals("Please Insert Proper Pin Code", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Types two letters, waits for the suggestions and picks the first. */
    private AutoCompleteTextView pickOffice(String letters) throws InterruptedException {
        AutoCompleteTextView office = fragmentView(R.id.postOfficeFragment).findViewById(R.id.postofficeView);
        office.requestFocus();
        // Robolectric's activity does not track focus by itself
        shadowOf(screen).setCurrentFocus(office);
        office.setText(letters);
        // the suggestions are filtered on a thread of their own
        for (int i = 0; i < 500 && office.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(screen.getMainLooper()).idle();
        }
        office.showDropDown();
        shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Commits suggestion 0 as an input method would, which puts that suggestion's text in the
        // field.
        office.onCommitCompletion(new CompletionInfo(0, 0, null));
        return office;
    }

    private Intent searchOffice() {
        // Unlike searchPin, the looper is not idled here, so only a screen started during the
        // click itself is returned.
        fragmentView(R.id.postOfficeFragment).findViewById(R.id.getbutton).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(MN_PostOfficeShowDetail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static Intent office(String name, String state, String dataShow) {
        // Opens the detail screen directly with chosen extras, skipping the search.
        return new Intent(RuntimeEnvironment.getApplication(), MN_PostOfficeShowDetail.class)
                .putExtra("ToolBar", name).putExtra("State", state).putExtra("DATASHOW", dataShow);
    }

    /** Taps the map button, waits out the spinner and gives the screen that opened, if any. */
    private static Intent openMap(MN_PostOfficeShowDetail detail) {
        detail.findViewById(R.id.showPostmap).performClick();
        // Idles two seconds of looper time, not real time, so the delayed work from the tap runs.
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void pickedSuggestionOpensThatOffice() throws Exception {
        AutoCompleteTextView office = pickOffice("Co");
        assertEquals(1, office.getAdapter().getCount());
        assertEquals("Connaught Place S.O", office.getText().toString());

        MN_PostOfficeShowDetail detail = Robolectric.buildActivity(MN_PostOfficeShowDetail.class, searchOffice())
                .setup().get();
        // The title wraps the name in parentheses with spaces, and each field is prefixed by a
        // colon and two tabs.
        assertEquals("( Connaught Place S.O )", text(detail, R.id.toolbar_titaltext));
        assertEquals(":\t\t110001", text(detail, R.id.pinCodeViewMain));
        assertEquals(":\t\tS.O", text(detail, R.id.postOfficeTypeViewMain));
        assertEquals(":\t\tDelivery", text(detail, R.id.deliveryStatusViewMain));
        assertEquals(":\t\tNew Delhi", text(detail, R.id.districtNameViewMain));
        assertEquals(":\t\tDelhi", text(detail, R.id.stateNameViewMain));
        String dataShow = detail.getIntent().getStringExtra("DATASHOW");
        assertTrue(dataShow.contains("Connaught Place S.O") && dataShow.contains("110001"));
    }

    @Test
    public void editedTextAfterThePickAsksForTheArea() throws Exception {
        // Changing the text after the pick makes the search refuse with a toast and open nothing.
        pickOffice("Co").append(" East");
        assertNull(searchOffice());
        assertEquals(" please Enter your Area! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailSharesTheOfficeAndOpensItsStateOnTheMap() throws Exception {
        MN_PostOfficeShowDetail detail = Robolectric.buildActivity(MN_PostOfficeShowDetail.class,
                office("New Delhi G.P.O.", "Delhi", "Post Office : New Delhi G.P.O.")).setup().get();

        detail.findViewById(R.id.sharepostlayout).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share tap wraps an ACTION_SEND intent in a chooser, and its text is the DATASHOW
        // extra unchanged.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Post Office : New Delhi G.P.O.", send.getStringExtra(Intent.EXTRA_TEXT));

        Intent map = openMap(detail);
        MN_AreashowonMap area = Robolectric.buildActivity(MN_AreashowonMap.class, map).setup().get();
        GoogleMap googleMap = MapScreensTest.mapOf(area, R.id.maparea);
        // Delhi maps to 28.52729, 77.2089851, titled with the state at zoom 5.
        MapScreensTest.assertMarker(googleMap, 28.52729, 77.2089851, "Delhi", 5);
    }

    @Test
    public void stateNamesWithTrailingSpaceOpenTheMapAndUnknownStatesDoNot() {
        Intent map = openMap(Robolectric.buildActivity(MN_PostOfficeShowDetail.class,
                office("Ranchi G.P.O.", "Jharkhand", "")).setup().get());
        // Jharkhand opens a map whose key_city echoes the state and whose key_lat is 23.650877;
        // Ladakh opens nothing, so openMap returns null.
        assertEquals("Jharkhand", map.getStringExtra("key_city"));
        assertEquals(23.650877, map.getDoubleExtra("key_lat", 0), 1e-9);

        assertNull(openMap(Robolectric.buildActivity(MN_PostOfficeShowDetail.class,
                office("Leh H.O", "Ladakh", "")).setup().get()));
    }

    @Test
    public void everyMapThatMumbaiOpensIsAtMumbai() {
        MN_PostOfficeShowDetail detail = Robolectric.buildActivity(MN_PostOfficeShowDetail.class,
                office("Mumbai G.P.O.", "Mumbai", "")).setup().get();
        Intent map = openMap(detail);
        // The do-while checks the first intent and then every further one the tap started, so each
        // map started for Mumbai must be at 18.8151606.
        do {
            assertEquals(18.8151606, map.getDoubleExtra("key_lat", 0), 1e-9);
        } while ((map = shadowOf(detail).getNextStartedActivity()) != null);
    }
}

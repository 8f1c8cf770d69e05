/*
 * Exercises the app's reusable view and state parts through their public calls under Robolectric.
 * It covers font views inflated from a layout, the two list adapters and their tap handling, the
 * circular reveal helper driving a view that counts its draws, a saved state sent through a
 * Parcel, theme resource lookup and the call-info parser. Lists are rendered by building,
 * measuring and laying out a real RecyclerView, so the rows checked are the ones the adapter
 * actually bound.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.design.circularreveal.CircularRevealWidget.RevealInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taldevik.offlinemap.R;
import com.taldevik.offlinemap.firebase.CC_ImageUploadInfo;
import com.taldevik.offlinemap.firebase.CC_RecyclerViewAdapter;
import com.taldevik.offlinemap.firebase.CC_RecyclerViewAdapter1;
import com.taldevik.offlinemap.receiver.CallerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The font views and the app's reusable parts, through their public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String fontFile(TextView view) {
        // Under Robolectric's legacy graphics a typeface keeps the font file it was made from; the
        // family name read here is that file's name.
        return ((ShadowLegacyTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void fontViewsInflateWithTheBundledFont() {
        // Wrapping in the app theme lets themed attributes in the layout resolve during inflation.
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        View detail = LayoutInflater.from(themed).inflate(R.layout.postofficeshowdetail, null);
        TextView bold = detail.findViewById(R.id.toolbar_titaltext);
        TextView regular = detail.findViewById(R.id.pinCodeViewMain);
        assertEquals("Lato-Regular.ttf", fontFile(bold));
        // The bold view uses the same regular font file and gets BOLD only as its style.
        assertEquals(Typeface.BOLD, bold.getTypeface().getStyle());
        assertEquals("Lato-Regular.ttf", fontFile(regular));
        assertEquals(Typeface.NORMAL, regular.getTypeface().getStyle());
    }

    private static List<CC_ImageUploadInfo> apps() {
        // Copied into a new ArrayList, so each call hands an adapter its own list holding two
        // entries, at positions 0 and 1.
        return new ArrayList<>(Arrays.asList(
                new CC_ImageUploadInfo(1, "Maps", null, "https://apps.example/maps", "1"),
                new CC_ImageUploadInfo(2, "Notes", null, "https://apps.example/notes", "2")));
    }

    /** Shows the adapter in a laid-out list; gives the row at that position. */
    private RecyclerView.ViewHolder row(RecyclerView.Adapter<?> adapter, int position) {
        // Each call builds a new list, so the holders for positions 0 and 1 come from separate
        // RecyclerViews sharing one adapter.
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // A RecyclerView binds no rows until it is measured and laid out; at 480 by 800 the
        // two-entry lists all fit, so both positions have holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Returns null for a position that was not laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String name(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.ImageNameTextView)).getText().toString();
    }

    @Test
    public void appListRowsShowNamesAndTapsOpenTheAppLink() {
        // A one-element array lets the anonymous callback write a result the test can read; -1
        // marks "never called".
        final int[] tapped = {-1};
        CC_RecyclerViewAdapter adapter = new CC_RecyclerViewAdapter(app, apps(), new CC_RecyclerViewAdapter.RecyclerClick() {
            @Override
            public void onItemClick(int position) {
                tapped[0] = position;
            }
        });
        assertEquals("Maps", name(row(adapter, 0)));
        RecyclerView.ViewHolder second = row(adapter, 1);
        assertEquals("Notes", name(second));

        second.itemView.findViewById(R.id.imageView).performClick();
        assertEquals(1, tapped[0]);
        // The first adapter both reports the tap and starts a view intent for the tapped row's
        // link.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://apps.example/notes", opened.getDataString());
    }

    @Test
    public void secondAppListTapOnlyCallsBack() {
        final int[] tapped = {-1};
        CC_RecyclerViewAdapter1 adapter = new CC_RecyclerViewAdapter1(app, apps(), new CC_RecyclerViewAdapter1.RecyclerClick() {
            @Override
            public void onItemClick(int position) {
                tapped[0] = position;
            }
        });
        RecyclerView.ViewHolder second = row(adapter, 1);
        assertEquals("Notes", name(second));
        second.itemView.findViewById(R.id.imageView).performClick();
        assertEquals(1, tapped[0]);
        // The second adapter only reports the position; no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A view that draws through the helper and counts its content draws. */
    static class RevealingView extends View implements CircularRevealHelper.RevealStrategy {
        int contentDraws;

        RevealingView(Context context) {
            super(context);
        }

        @Override
        public void drawContent(Canvas canvas) {
            contentDraws++;
        }

        @Override
        public boolean isOpaque() {
            // Reporting opaque lets the test show that the scrim is drawn only when a scrim color
            // is set, not because the view is opaque.
            return true;
        }
    }

    @Test
    public void revealIsCopiedAndAnInvalidRadiusReadsAsTheFurthestCorner() {
        RevealingView view = new RevealingView(app);
        view.layout(0, 0, 100, 50);
        CircularRevealHelper helper = new CircularRevealHelper(view);

        RevealInfo reveal = new RevealInfo(10, 10, 5);
        helper.setRevealInfo(reveal);
        RevealInfo read = helper.getRevealInfo();
        // The helper hands back a copy, so changing the returned radius below leaves the helper's
        // own value at 5.
        assertNotSame(reveal, read);
        assertEquals(5, read.radius, 0f);
        read.radius = 1;
        assertEquals(5, helper.getRevealInfo().radius, 0f);

        helper.setRevealInfo(new RevealInfo(0, 0, RevealInfo.INVALID_RADIUS));
        // From the centre (0, 0) the furthest corner of a 100 by 50 view is (100, 50), so the
        // radius reads as sqrt(100² + 50²) = sqrt(12500) ≈ 111.80.
        assertEquals(Math.hypot(100, 50), helper.getRevealInfo().radius, 1e-3);
    }

    @Test
    public void drawingARevealDrawsTheContentAndAnOpaqueScrim() {
        RevealingView view = new RevealingView(app);
        view.layout(0, 0, 100, 50);
        CircularRevealHelper helper = new CircularRevealHelper(view);
        helper.setRevealInfo(new RevealInfo(50, 25, 20));
        final List<Integer> scrims = new ArrayList<>();
        // This canvas records the paint color of every drawRect call instead of drawing, so the
        // list holds one entry per scrim drawn.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                scrims.add(paint.getColor());
            }
        };

        helper.draw(canvas);
        assertEquals(1, view.contentDraws);
        // No scrim color has been set yet, so the content is drawn and no rectangle is drawn.
        assertTrue(scrims.isEmpty());

        helper.setScrimColor(Color.RED);
        helper.draw(canvas);
        assertEquals(2, view.contentDraws);
        // Each draw call draws the content once; after the scrim color is set, exactly one red
        // rectangle is drawn.
        assertEquals(Arrays.asList(Color.RED), scrims);
    }

    @Test
    public void savedStateKeepsEachChildStateThroughAParcel() {
        Bundle superState = new Bundle();
        superState.putString("scroll", "top");
        SavedState state = new SavedState(superState);
        Bundle first = new Bundle();
        first.putInt("page", 3);
        state.childStates.put("first", first);
        // The empty bundle checks that an entry with no contents still survives the round trip.
        state.childStates.put("second", new Bundle());

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound before reading or the
        // read would start past the data.
        parcel.setDataPosition(0);
        SavedState read = SavedState.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after reading, since the new state is built from its
        // contents.
        parcel.recycle();

        assertEquals(2, read.childStates.size());
        assertEquals(3, read.childStates.get("first").getInt("page"));
        assertTrue(read.childStates.get("second").isEmpty());
        assertEquals("top", ((Bundle) read.getSuperState()).getString("scroll"));
    }

    @Test
    public void themeResourcesResolveWhatAStyledAttributeNames() {
        // Each lookup asks for a single attribute, so index 0 in the calls below is that
        // attribute.
        TypedArray toolbarTitle = app.obtainStyledAttributes(R.style.ToolbarTitle, new int[]{android.R.attr.textColor});
        // The toolbar title style resolves its text color to white; the button style below
        // resolves to #212121.
        assertEquals(Color.WHITE, ThemeResources.loadColorStateList(app, toolbarTitle, 0).getDefaultColor());
        TypedArray buttonWord = app.obtainStyledAttributes(R.style.ButtonWord, new int[]{android.R.attr.textColor});
        assertEquals(Color.parseColor("#212121"), ThemeResources.loadColorStateList(app, buttonWord, 0).getDefaultColor());
        TypedArray homeIcon = app.obtainStyledAttributes(R.style.HomeIcon, new int[]{android.R.attr.src});
        // The icon style's src resolves to a state list drawable rather than a single image.
        assertTrue(ThemeResources.loadDrawable(app, homeIcon, 0) instanceof StateListDrawable);
    }

    @Test
    public void callerInfoSplitsNameAndNumberBeforeTheMarker() {
        CallerInfo info = new CallerInfo().parse("Ann,5550100,1,home");
        assertEquals("Ann", info.name);
        assertEquals("5550100", info.number);
        // A string with four comma-separated fields parses into name and number; one with only
        // three fields gives null.
        assertNull(new CallerInfo().parse("Ann,555,1"));
    }
}

package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** What the client-screen tests share: a signed-in host with the stored config, and ways to tap rows and pickers. */
public abstract class ClientScreens {
    Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Lays the screen out on a tall window, so that every loaded row has its view. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The view of the list's row at pos (scrolled to). */
    static View row(Activity a, int pos) {
        RecyclerView rv = list(a);
        layout(a);
        rv.scrollToPosition(pos);
        layout(a);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("no row " + pos, h);
        return h.itemView;
    }

    static int rows(Activity a) {
        return list(a).getAdapter().getItemCount();
    }

    /** The screen's list. */
    static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        return rv != null ? rv : a.findViewById(R.id.mRecyclerView);
    }

    /** Scrolls the list to its end, which asks for the next page. */
    void loadMore(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        layout(a);
        rv.scrollBy(0, 100000);
        host.settle();
    }

    /** The options that the open picker shows. */
    static String[] options() {
        NumberPicker wheel = wheel();
        return wheel.getDisplayedValues() == null ? new String[0] : Arrays.copyOf(wheel.getDisplayedValues(), wheel.getMaxValue() + 1);
    }

    /** Chooses the option of the open picker that reads text, and confirms. */
    void pick(String text) {
        NumberPicker wheel = wheel();
        int i = Arrays.asList(options()).indexOf(text);
        if (i < 0) throw new AssertionError(text + " not in " + Arrays.toString(options()));
        wheel.setValue(i);
        LinearLayout bar = (LinearLayout) ((ViewGroup) wheel.getParent().getParent()).getChildAt(0);
        bar.getChildAt(2).performClick();
        host.settle();
    }

    private static NumberPicker wheel() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no picker", d);
        NumberPicker w = find(d.getWindow().getDecorView());
        assertNotNull("no picker wheel", w);
        return w;
    }

    private static NumberPicker find(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The activity that the screen started last (and that the host then starts), with its intent. */
    static Intent next(Activity from) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    /** Starts the activity that the screen started last, as the system would. */
    <T extends Activity> T follow(Activity from) {
        return host.start(shadowOf(from).getNextStartedActivity());
    }

    /** Taps the screen's view and lets what it starts finish (ButterKnife takes the next tap only after that). */
    void click(Activity a, int id) {
        a.findViewById(id).performClick();
        host.settle();
    }

    static String texts(Activity a) {
        return String.join("|", Host.texts(a.getWindow().getDecorView()));
    }
}

package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;

import org.junit.After;
import org.junit.Before;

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

    /** Chooses the option of the open picker that reads text (Host.pick) and lets the calls it makes finish. */
    void pick(String text) {
        Host.pick(text);
        host.settle();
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
}

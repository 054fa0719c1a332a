/*
 * Drives the new-house deal screen against the server that Host runs, covering its three tabs of
 * pending, closed and cancelled deals. Each test signs in the same account and opens the screen
 * fresh in setUp, and tearDown stops the server. The helpers each handle one step: list finds the
 * shown list and waits for a row count, tab switches tabs and settles, next pops the next started
 * activity and checks its class, and chooser waits for the house-picking dialog. Tests then check
 * the extras of the intents the screen starts and the parameters of the last request the server
 * recorded for a path.
 */
package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.work.activites.DealActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** 新房成交 (DealActivity, from rl_deal): pending, closed and cancelled deals with their operations. */
@RunWith(RobolectricTestRunner.class)
public class DealTest {
    private Host host;
    private DealActivity screen;

    @Before
    public void setUp() throws Exception {
        // A new Host for each test, so server records and recorded calls from one test never reach
        // the next.
        host = new Host();
        host.signIn("13800000001");
        // Starting the screen sends the first list request with page "1", which
        // pendingDealsPageOnLoadMore reads back.
        screen = host.start(new Intent(host.app, DealActivity.class));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private RecyclerView list(int rows) {
        // The list is looked up inside Host.shown(screen) rather than the activity. The await
        // condition needs the count to equal rows exactly, so asking for 30 after a scroll waits
        // for the second page to be added.
        RecyclerView list = Host.shown(screen).findViewById(R.id.rv_list);
        host.await(rows + " rows", () -> Host.count(list) == rows);
        return list;
    }

    private void tab(int i) {
        ((XTabLayout) screen.findViewById(R.id.xtablayout_house_report)).getTabAt(i).select();
        host.settle();
    }

    private Intent next(Class<?> screenClass) {
        // Each call consumes one started activity, so repeated calls walk through the starts in
        // order. If nothing was started the result is null and getComponent throws.
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The house chooser, once it shows. */
    private RecyclerView chooser() {
        // The condition checks for null first because getLatestDialog has nothing to return before
        // any dialog opens. It also checks isShowing and that the list id is present, so only a
        // visible dialog that already holds the house list passes.
        host.await("the chooser", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView) != null);
        RecyclerView houses = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        // Lays the dialog out so the recycler binds its rows; findViewHolderForAdapterPosition
        // returns null for a row that was never laid out.
        Host.layout(houses.getRootView());
        return houses;
    }

    @Test
    public void pendingDealsOperationsByState() {
        RecyclerView list = list(15);
        View visited = Host.row(screen, list, 0);
        // The joined row text is the assertion message, so a failure prints the whole row. The row
        // must start with name, state, report number and project, joined by bars.
        assertTrue(Host.joined(visited), Host.joined(visited).startsWith("王芳|到访|报备编号：4002|报备项目：星河湾"));
        visited.findViewById(R.id.tv_operation).performClick();
        // Row 0 is a visited deal, so its first choice is 转预约. Row 2 is a queued (排号) deal, and
        // its first choice is 退预约 instead; the other three choices are the same for both.
        assertEquals(Arrays.asList("转预约", "转认购", "转签约", "填标签"), Host.choices());
        Host.pick("转预约");
        Intent row = next(AppointmentActivity.class);
        // The report number and client name of the tapped row travel as extras.
        assertEquals("4002", row.getStringExtra("client_id"));
        assertEquals("王芳", row.getStringExtra("name"));

        View queued = Host.row(screen, list, 2);
        assertTrue(Host.joined(queued).contains("排号"));
        queued.findViewById(R.id.tv_operation).performClick();
        assertEquals(Arrays.asList("退预约", "转认购", "转签约", "填标签"), Host.choices());
        Host.pick("退预约");
        // 退预约 starts the retreat screen with type 1; 退签约 on the closed tab gives type 3.
        assertEquals(1, next(RetreatActivity.class).getIntExtra("type", 0));

        // no operation where the deal can't go on (is_deal 0, or not started)
        assertEquals(View.GONE, Host.row(screen, list, 3).findViewById(R.id.tv_operation).getVisibility());
        // Rows 3 and 7 are the pending rows expected to show no operation button.
        assertEquals(View.GONE, Host.row(screen, list, 7).findViewById(R.id.tv_operation).getVisibility());
    }

    @Test
    public void pendingDealsPageOnLoadMore() {
        RecyclerView list = list(15);
        assertEquals("1", host.server.last("middle/work/turnover/value").get("page"));
        // The list goes from 15 to 30 rows and the recorded page goes from "1" to "2".
        Host.scrollToEnd(screen, list);
        list(30);
        assertEquals("2", host.server.last("middle/work/turnover/value").get("page"));
        // Index 16 is on the second page, so its text shows the new rows were added after the
        // first page rather than put in its place.
        assertTrue(Host.joined(Host.row(screen, list, 16)).startsWith("谢婷|到访|报备编号：4024|"));
    }

    @Test
    public void pendingRowsOpenTheirDetail() {
        RecyclerView list = list(15);
        Host.row(screen, list, 1).performClick();
        // Row 1 (current_state 3) opens RowDetailActivity, while row 2 (current_state 4) opens
        // DealDetailActivity with from_type 1, so rows in different states go to different
        // screens.
        Intent confirmed = next(RowDetailActivity.class);
        assertEquals(3, confirmed.getIntExtra("current_state", 0));
        assertEquals("4004", confirmed.getStringExtra("client_id"));
        // Drains the main looper so work posted by the first click has run before the second row
        // is clicked.
        ShadowLooper.idleMainLooper();
        Host.row(screen, list, 2).performClick();
        Intent queued = next(DealDetailActivity.class);
        assertEquals(1, queued.getIntExtra("from_type", 0));
        assertEquals(4, queued.getIntExtra("current_state", 0));
    }

    @Test
    public void closedDealsOpenTheChosenHouse() {
        tab(1);
        RecyclerView list = list(15);
        Host.row(screen, list, 0).performClick();
        // A closed row first requests the deal's houses. For row 0 the detail then opens directly
        // with its one house, 3栋1单元501, and no chooser is needed.
        host.await("the deal's houses", () -> host.server.last("middle/work/butter/dael/info") != null);
        host.settle();
        Intent one = next(DealDetailActivity.class);
        assertEquals("4003", one.getStringExtra("client_id"));
        assertEquals("3栋1单元501", one.getStringExtra("house_info"));

        ShadowLooper.idleMainLooper();
        Host.row(screen, list, 1).performClick();
        // Row 1 has two houses, so the chooser opens. Picking position 1 passes the second house
        // and current_state 6.
        RecyclerView houses = chooser();
        assertEquals(2, Host.count(houses));
        houses.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chosen = next(DealDetailActivity.class);
        assertEquals("8栋2单元1502", chosen.getStringExtra("house_info"));
        assertEquals(6, chosen.getIntExtra("current_state", 0));
    }

    @Test
    public void closedDealOperationsByHouseState() {
        tab(1);
        RecyclerView list = list(15);
        // The operation button of a closed row goes through the same house chooser first, and the
        // choices offered depend on the house picked.
        Host.row(screen, list, 1).findViewById(R.id.tv_operation).performClick();
        RecyclerView houses = chooser();
        houses.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("退签约", "填标签"), Host.choices());
        Host.pick("退签约");
        Intent cancel = next(RetreatActivity.class);
        assertEquals(3, cancel.getIntExtra("type", 0));
        // For this cancellation the client_id extra is expected to be "806".
        assertEquals("806", cancel.getStringExtra("client_id"));

        ShadowLooper.idleMainLooper();
        Host.row(screen, list, 2).findViewById(R.id.tv_operation).performClick();
        // The condition needs the last houses request to carry client_id 4007, so the chooser read
        // next belongs to row 2 and not to the one opened for row 1.
        host.await("the small deposit's houses", () -> "4007".equals(host.server.last("middle/work/butter/dael/info").get("client_id")));
        RecyclerView small = chooser();
        small.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This house gets the subscription choices, starting with 退认购 and not 退签约.
        assertEquals(Arrays.asList("退认购", "转认购", "转签约", "填标签"), Host.choices());
    }

    @Test
    public void cancelledDealsAndSearch() {
        tab(2);
        RecyclerView list = list(4);
        assertTrue(Host.joined(Host.row(screen, list, 0)).contains("退认购"));
        Host.row(screen, list, 1).performClick();
        Intent detail = next(DealDetailActivity.class);
        assertEquals(5, detail.getIntExtra("current_state", 0));
        // A cancelled row opens the deal detail with current_state 5 and from_type 0, while the
        // queued pending row gave from_type 1.
        assertEquals(0, detail.getIntExtra("from_type", 0));

        tab(0);
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("刘");
        // Enter is sent as both a key down and a key up. The list must end at 2 rows, the ones
        // matching "刘".
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        list(2);
        // The typed text is sent as the search parameter of the list request.
        assertEquals("刘", host.server.last("middle/work/turnover/value").get("search"));
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);   // the soft keyboard's search key sends no key event
        // An await rather than an assert, because the check passes only once the request carrying
        // "王" has been recorded.
        host.await("search", () -> "王".equals(host.server.last("middle/work/turnover/value").get("search")));
    }
}

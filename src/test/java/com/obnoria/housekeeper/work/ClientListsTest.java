/*
 * Opens the report, visit and deal client lists directly with the date range the statistics
 * screens pass, then checks their titles, paging, filters and the detail screens their rows start.
 * open always sets start_time to 2020-1-1 and end_time to today, then adds any extras given as
 * key, value pairs. list waits until the title shows the expected total in brackets and the
 * recycler holds the expected row count. next reads the activity Robolectric recorded as started
 * and checks its class.
 */
package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RecommendDetailActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.work.activites.RecommendListActivity;
import com.obnoria.housekeeper.work.activites.SaleListActivity;
import com.obnoria.housekeeper.work.activites.VisitListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** The statistics' client lists (reports, visits, deals by state), as NewHouseStatisticsActivity and RankFragment open them. */
@RunWith(RobolectricTestRunner.class)
public class ClientListsTest {
    /**
     * Fixed when the class loads, in ISO yyyy-mm-dd form, which is the form the asserts expect the
     * server to receive as end_time.
     */
    private static final String TODAY = LocalDate.now().toString();
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent i = new Intent(host.app, screen).putExtra("start_time", "2020-1-1").putExtra("end_time", TODAY);
        // Extras must come in pairs, key at even index and value at odd; an odd count indexes past
        // the end and throws ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return host.start(i);
    }

    private RecyclerView list(Activity a, String title, int rows) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Waiting on both the title and the row count means a reload counts only once the new
        // total and the new rows have both arrived.
        host.await(title, () -> ((TextView) a.findViewById(R.id.tv_title)).getText().toString().equals(title)
                && Host.count(list) == rows);
        return list;
    }

    private Intent next(Class<?> screenClass) {
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void reportsPageAndOpenTheirDetail() {
        RecommendListActivity screen = open(RecommendListActivity.class);
        // There are 115 reports, shown 15 to a page; scrolling to the end loads page 2, and the
        // list reaches 30 rows.
        RecyclerView list = list(screen, "报备客户(115)", 15);
        String first = Host.joined(Host.row(screen, list, 0));
        assertTrue(first, first.contains("张伟|") && first.contains("联系电话：13800130001") && first.contains("报备|"));
        Host.scrollToEnd(screen, list);
        list(screen, "报备客户(115)", 30);
        assertEquals("2", host.server.last("middle/project/work/getRecommendList").get("page"));

        Host.row(screen, list, 0).performClick();
        Intent detail = next(RecommendDetailActivity.class);
        assertEquals("4001", detail.getStringExtra("client_id"));
        // Row 0 is client 4001 in state 1. Starting the recorded intent for real shows that same
        // client's name, phone and project.
        assertEquals(1, detail.getIntExtra("current_state", -1));
        // the row's client is the record that its detail shows
        List<String> shown = Host.texts(host.start(detail).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("客户姓名：张伟", "联系电话：13800130001", "项目名称：翠湖天地")));
    }

    @Test
    public void reportsDateRangeAndSearch() {
        RecommendListActivity screen = open(RecommendListActivity.class);
        list(screen, "报备客户(115)", 15);
        screen.findViewById(R.id.iv_date).performClick();
        // Idling the main looper lets the date dialog appear before its fields are read.
        ShadowLooper.idleMainLooper();
        TextView start = ShadowDialog.getLatestDialog().findViewById(R.id.start_time);
        TextView end = ShadowDialog.getLatestDialog().findViewById(R.id.end_time);
        start.setText(TODAY);
        end.setText(LocalDate.now().minusDays(3).toString());
        Host.tap("确定");
        // An end date three days before the start date is refused with a toast. The same days in
        // the right order narrow the list to 3 reports and send today as end_time.
        assertEquals("结束时间不能大于开始时间！", ShadowToast.getTextOfLatestToast());
        start.setText(LocalDate.now().minusDays(3).toString());
        end.setText(TODAY);
        Host.tap("确定");
        list(screen, "报备客户(3)", 3);
        assertEquals(TODAY, host.server.last("middle/project/work/getRecommendList").get("end_time"));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("王芳");
        // Enter is sent as a down event and then an up event; searching for 王芳 leaves one report
        // and reaches the server as the search parameter.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        list(screen, "报备客户(1)", 1);
        assertEquals("王芳", host.server.last("middle/project/work/getRecommendList").get("search"));
    }

    @Test
    public void storeVisitsOpenTheVisitDetail() {
        // The store_search extra "2" reaches the server as store_id "2", and that store has seven
        // visits.
        VisitListActivity screen = open(VisitListActivity.class, "store_search", "2");
        RecyclerView list = list(screen, "到访客户(7)", 7);
        assertEquals("2", host.server.last("middle/project/work/getVisitList").get("store_id"));
        Host.row(screen, list, 0).performClick();
        Intent detail = next(RowDetailActivity.class);
        assertEquals("4002", detail.getStringExtra("client_id"));
        assertEquals(2, detail.getIntExtra("current_state", -1));
        // a deal made from the detail reloads the list
        Object loaded = host.server.last("middle/project/work/getVisitList");
        host.app.sendBroadcast(new Intent("visit_list_refresh"));
        host.await("the reload", () -> host.server.last("middle/project/work/getVisitList") != loaded);
    }

    @Test
    public void dealListsByStateOpenTheirDetail() {
        // current_state 3 gives the list of 46 unvisited clients, whose rows open
        // RecommendDetailActivity.
        SaleListActivity unvisited = open(SaleListActivity.class, "current_state", "3");
        RecyclerView list = list(unvisited, "未到访客户(46)", 15);
        Host.row(unvisited, list, 0).performClick();
        assertEquals("4001", next(RecommendDetailActivity.class).getStringExtra("client_id"));

        // current_state 6 gives the signed list of seven clients.
        SaleListActivity signed = open(SaleListActivity.class, "current_state", "6");
        list(signed, "签约客户(7)", 7);

        // project_id 3 with no state gives the deal list, sent to getDealList as project_id; its
        // row opens DealDetailActivity for client 4003 in state 5.
        SaleListActivity deals = open(SaleListActivity.class, "project_id", "3");
        RecyclerView dealList = list(deals, "成交客户(4)", 4);
        assertEquals("3", host.server.last("middle/project/work/getDealList").get("project_id"));
        Host.row(deals, dealList, 0).performClick();
        Intent detail = next(DealDetailActivity.class);
        assertEquals(5, detail.getIntExtra("current_state", -1));
        assertEquals("4003", detail.getStringExtra("client_id"));
    }
}

/*
 * Tests the new-house statistics screen: its bar chart, the summary counts for the chosen period,
 * a custom date range, and the project, store and agent rankings below. Each test signs in, starts
 * the screen fresh and stops the server afterwards. Tests check the labels and the parameters of
 * the last request recorded for a path. The days helper clicks the same toggle twice to move the
 * bars from the type "3" view the screen opens with to type "5", and two tests start from there.
 * Expected dates come from LocalDate.now(), so every assertion follows the current day.
 */
package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.NewHouseStatisticsActivity;
import com.obnoria.housekeeper.work.activites.RecommendListActivity;
import com.obnoria.housekeeper.work.activites.SaleListActivity;
import com.obnoria.housekeeper.work.activites.VisitListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** 新房数据统计 (NewHouseStatisticsActivity, from rl_newhouse_statistics) with its rankings (RankFragment). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Today in yyyy-MM-dd form from LocalDate.toString. Requests are compared against it, and its
     * first seven characters give the year and month shown on the first month bar.
     */
    private static final String TODAY = LocalDate.now().toString();
    private Host host;
    private NewHouseStatisticsActivity screen;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
        screen = host.start(new Intent(host.app, NewHouseStatisticsActivity.class));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private String text(int id) {
        // Casts the view to TextView and reads its current text; an id missing from the screen
        // gives null and the call throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private RecyclerView bars() {
        // The bar chart is a RecyclerView. Each bar is a row, and clicking a row selects that
        // period.
        return screen.findViewById(R.id.recyclerView);
    }

    /** Switches the bars to days: today's bar is chosen, its summary and rankings loaded. */
    private void days() {
        // Each click on tv_right moves the bar type one step, first to "4" and then to "5". Each
        // await needs its own type in the request and 12 bars before the next click.
        for (String type : new String[]{"4", "5"}) {
            // Drains the main looper before each click, so work posted by the previous step has
            // run first.
            ShadowLooper.idleMainLooper();
            screen.findViewById(R.id.tv_right).performClick();
            host.await("the bars of type " + type, () -> type.equals(host.server.last("middle/work/getDataList").get("type"))
                    && Host.count(bars()) == 12);
        }
        // Today's summary counts as loaded only when end_time is today and the recommend label
        // reads "1".
        host.await("today's summary", () -> TODAY.equals(host.server.last("middle/work/situation").get("end_time"))
                && text(R.id.count_recommend).equals("1"));
        // Settles so the rankings requested with the summary are in place for
        // rankingsSortAndOpenTheirLists.
        host.settle();
    }

    @Test
    public void monthBarsAndDealTotals() {
        assertEquals(12, Host.count(bars()));
        // The screen opens on type "3", and its summary starts on the first day of the current
        // month.
        assertEquals("3", host.server.last("middle/work/getDataList").get("type"));
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), host.server.last("middle/work/situation").get("start_time"));
        assertTrue(Host.texts(Host.row(screen, bars(), 0)).contains(TODAY.substring(0, 7)));
        // The project counts add up: 16 enabled plus 1 disabled gives 17 in total.
        assertEquals("17", text(R.id.project_total));
        assertEquals("16", text(R.id.project_enabled));
        assertEquals("1", text(R.id.project_disabled));
        assertEquals("254000", text(R.id.commission_total));
        assertEquals("222000", text(R.id.commission_enabled));
        assertEquals("6200", text(R.id.outcommision_disabled));

        // pulling the bars sideways loads the next (older) page
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        // The bar count doubles from 12 to 24 as page 2 is added.
        host.await("page 2", () -> Host.count(bars()) == 24);
        assertEquals("2", host.server.last("middle/work/getDataList").get("page"));
    }

    @Test
    public void dayBarsSummaryAndTappedBar() {
        days();
        assertEquals(12, Host.count(bars()));
        assertEquals(TODAY, host.server.last("middle/work/situation").get("end_time"));
        // The six counts are joined in the order recommend, unvisited, visited, row, sub, con, so
        // one comparison covers them all.
        assertEquals("1|1|1|1|1|0", String.join("|", text(R.id.count_recommend), text(R.id.count_unvisit),
                text(R.id.count_visit), text(R.id.count_row), text(R.id.count_sub), text(R.id.count_con)));

        // Bar 0 is today, so bar 1 is yesterday.
        Host.row(screen, bars(), 1).performClick();
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Both conditions are needed: start_time shows the request went out, and the unvisited
        // count changing from today's 1 to 0 shows the labels now hold yesterday's figures.
        host.await("yesterday's summary", () -> yesterday.equals(host.server.last("middle/work/situation").get("start_time"))
                && text(R.id.count_unvisit).equals("0"));
        host.settle();
        assertEquals("1", text(R.id.count_recommend));
        // The project ranking is requested again with yesterday's start_time, so rankings follow
        // the tapped bar.
        assertEquals(yesterday, host.server.last("middle/work/getProjectCountSortInfo").get("start_time"));

        // the rows under the summary open the lists of the chosen period
        screen.findViewById(R.id.ll_sub).performClick();
        // ll_sub starts the sale list with current_state "5" and the chosen day as start_time.
        Intent sub = shadowOf(host.app).getNextStartedActivity();
        assertEquals(SaleListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("5", sub.getStringExtra("current_state"));
        assertEquals(yesterday, sub.getStringExtra("start_time"));
    }

    @Test
    public void customRangeShowsItsSummary() {
        // Opens the range filter. The dates are written straight into its two text views.
        screen.findViewById(R.id.iv_screen).performClick();
        ((TextView) screen.findViewById(R.id.tv_start_time)).setText("2020-1-1");
        ((TextView) screen.findViewById(R.id.tv_end_time)).setText(TODAY);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_submit).performClick();
        // "2020-1-1" has no zero padding and must reach the request unchanged. The range summary
        // counts 115 recommendations.
        host.await("the range's summary", () -> "2020-1-1".equals(host.server.last("middle/work/situation").get("start_time"))
                && text(R.id.count_recommend).equals("115"));
        // With a range the bar area is hidden and the time row is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_time).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bar).getVisibility());
        assertEquals("46", text(R.id.count_unvisit));
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.ll_recommend).performClick();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(RecommendListActivity.class.getName(), next.getComponent().getClassName());
        // The range's start date is passed on to the recommendation list.
        assertEquals("2020-1-1", next.getStringExtra("start_time"));

        // without both dates it goes back to the bars
        ShadowLooper.idleMainLooper();
        // Reset clears the range; submitting afterwards sends no dates.
        screen.findViewById(R.id.tv_reset).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_submit).performClick();
        host.settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_bar).getVisibility());
    }

    @Test
    public void rankingsSortAndOpenTheirLists() {
        days();
        RecyclerView projects = Host.shown(screen).findViewById(R.id.mRecyclerView);
        // Seventeen projects, the same number as project_total on the month view.
        assertEquals(17, Host.count(projects));
        // The first four texts of a row are the name and three counts.
        assertEquals("翠湖天地|1|0|0", String.join("|", Host.texts(Host.row(screen, projects, 0)).subList(0, 4)));
        // Tapping text2 sorts by the second count. The top row changes from one with 1|0|0 to one
        // with 0|1|0.
        Host.shown(screen).findViewById(R.id.text2).performClick();
        assertEquals("星河湾|0|1|0", String.join("|", Host.texts(Host.row(screen, projects, 0)).subList(0, 4)));
        // ll_container2 is the second count's cell and opens the visit list for that project, with
        // today as end_time.
        Host.row(screen, projects, 0).findViewById(R.id.ll_container2).performClick();
        Intent visits = shadowOf(host.app).getNextStartedActivity();
        assertEquals(VisitListActivity.class.getName(), visits.getComponent().getClassName());
        assertEquals("2", visits.getStringExtra("project_id"));
        assertEquals(TODAY, visits.getStringExtra("end_time"));

        ((XTabLayout) screen.findViewById(R.id.tab_rank)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView stores = Host.shown(screen).findViewById(R.id.mRecyclerView);
        assertEquals(6, Host.count(stores));
        assertTrue(Host.texts(Host.row(screen, stores, 0)).contains("朝阳门店"));
        Host.row(screen, stores, 0).findViewById(R.id.ll_container1).performClick();
        Intent reports = shadowOf(host.app).getNextStartedActivity();
        assertEquals(RecommendListActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals("1", reports.getStringExtra("store_search"));

        ((XTabLayout) screen.findViewById(R.id.tab_rank)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        RecyclerView agents = Host.shown(screen).findViewById(R.id.mRecyclerView);
        assertEquals(27, Host.count(agents));
        Host.row(screen, agents, 0).findViewById(R.id.ll_container3).performClick();
        Intent deals = shadowOf(host.app).getNextStartedActivity();
        assertEquals(SaleListActivity.class.getName(), deals.getComponent().getClassName());
        assertEquals("101", deals.getStringExtra("broker_id"));
    }
}

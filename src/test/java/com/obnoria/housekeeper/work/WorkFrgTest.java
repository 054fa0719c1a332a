/*
 * Tests the work tab of the main screen: the summary text on each row, which account sees the
 * statistics row, and the screen each row opens. workTab does the shared setup. It signs in the
 * given account on the given Host, starts MainActivity, selects bottom tab 3 and waits until the
 * agent line starts with 待审核. After a stored record is changed, leaving the tab and coming back
 * must show recounted numbers, so the tab reloads each time it is shown.
 */
package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.AgentActivity;
import com.obnoria.housekeeper.work.activites.CountActivity;
import com.obnoria.housekeeper.work.activites.CountNhActivity;
import com.obnoria.housekeeper.work.activites.DealActivity;
import com.obnoria.housekeeper.work.activites.ListingActivity;
import com.obnoria.housekeeper.work.activites.MarkerClusterDemo;
import com.obnoria.housekeeper.work.activites.NHagentRecommendActivity;
import com.obnoria.housekeeper.work.activites.NewHouseStatisticsActivity;
import com.obnoria.housekeeper.work.activites.NhNumberConfirmActivity;
import com.obnoria.housekeeper.work.activites.ReviewActivity;
import com.obnoria.housekeeper.work.activites.SHLFActivity;
import com.obnoria.housekeeper.work.activites.SHcontractActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The work tab (tab 3 of MainActivity): its dashboard counts and the rows that open each work screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkFrgTest {
    /**
     * setUp does not sign in; each test picks its account through workTab.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Signs in, starts the main screen and selects the work tab. */
    static MainActivity workTab(Host host, String account) {
        host.signIn(account);
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bnv_bottom)).selectTab(3);
        // text returns "" when the view is missing, so until the label holds 待审核 the condition is
        // false rather than throwing.
        host.await("the work counts", () -> text(main, R.id.tv_desc_agent).startsWith("待审核"));
        return main;
    }

    static String text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        // A null view gives an empty string instead of an exception.
        return v == null ? "" : v.getText().toString();
    }

    @Test
    public void dashboardShowsTheCountsAndRefreshesWhenShown() {
        MainActivity main = workTab(host, "13800000001");
        // The agent line splits 34 agents into 4 pending review, 27 employed and 3 resigned.
        assertEquals("待审核4，在职27，离职3", text(main, R.id.tv_desc_agent));
        assertEquals("累计115，已到访69，未到访46", text(main, R.id.tv_desc_push));
        assertEquals("今日1，累计19，失效4", text(main, R.id.tv_desc_deal));
        assertEquals("今日到访1，认购1，成交0", text(main, R.id.tv_newhouse_statistics));
        assertEquals("待审核4,已审核16", text(main, R.id.tv_desc_review));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_newhouse_statistics).getVisibility());

        // shown again after another tab: counted again from the records
        host.server.db.find("agents", "agent_id", "119").addProperty("state", "payroll");
        BottomNavigationBar bar = main.findViewById(R.id.bnv_bottom);
        // Selecting tab 0 and then tab 3 shows the work tab again, which brings the new counts.
        bar.selectTab(0);
        bar.selectTab(3);
        host.await("the new count", () -> text(main, R.id.tv_desc_agent).equals("待审核3，在职28，离职3"));
    }

    @Test
    public void newHouseStatisticsRowOnlyForManagersWithReportCheck() {
        MainActivity main = workTab(host, "13800000002");
        // The second account is expected not to see the statistics row at all.
        assertEquals(View.GONE, main.findViewById(R.id.rl_newhouse_statistics).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = workTab(host, "13800000001");
        // Each pair is a row id and the screen class it must start. Rows that share a screen are
        // told apart by the rentOrHouse extra checked below.
        Object[][] rows = {
                {R.id.rl_agent, AgentActivity.class}, {R.id.rl_number, NhNumberConfirmActivity.class},
                {R.id.rl_push, NHagentRecommendActivity.class}, {R.id.rl_listing, ListingActivity.class},
                {R.id.rl_renting, MarkerClusterDemo.class}, {R.id.rl_listingclient, SHLFActivity.class},
                {R.id.rl_rentingclient, SHLFActivity.class}, {R.id.rl_sale, SHcontractActivity.class},
                {R.id.rl_rentingsale, SHcontractActivity.class}, {R.id.rl_review, ReviewActivity.class},
                {R.id.rl_count, CountActivity.class}, {R.id.rl_count_newhouse, CountNhActivity.class},
                {R.id.rl_deal, DealActivity.class}, {R.id.rl_newhouse_statistics, NewHouseStatisticsActivity.class}};
        for (Object[] row : rows) {
            // performClick returns true only when a click listener ran, so this also asserts that
            // every row has one.
            assertTrue(main.findViewById((int) row[0]).performClick());
            // Drains the main looper so a start posted by the click is recorded before it is read.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(host.app).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // The ids are compared through Integer.equals on the boxed array entry. Sale-side rows
            // pass rentOrHouse "1" and renting rows pass "2".
            if (row[0].equals(R.id.rl_listingclient) || row[0].equals(R.id.rl_sale)) {
                assertEquals("1", next.getStringExtra("rentOrHouse"));
            }
            if (row[0].equals(R.id.rl_rentingclient) || row[0].equals(R.id.rl_rentingsale)) {
                assertEquals("2", next.getStringExtra("rentOrHouse"));
            }
        }
    }
}

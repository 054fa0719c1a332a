/*
 * Opens a store from MainActivity's stores tab and checks StoreDetailActivity: switching among its
 * three tab fragments, the store card and its counts against the server fixture, the dial and map
 * intents, the drill-down client lists with their date ranges and paging, and the report charts.
 * openStore and fragment are static and package-visible so StoreAgentTest can reach a store the
 * same way. Each drill-down test first waits for the card's counts, because several checks compare
 * a list's length with the number the card shows.
 */
package com.obnoria.housekeeper.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.PushClientListActivity;
import com.obnoria.housekeeper.listing.activites.RecommendDetailActivity;
import com.obnoria.housekeeper.listing.activites.SaleClientListActivity;
import com.obnoria.housekeeper.listing.activites.VisitClientListActivity;
import com.obnoria.housekeeper.store.activites.StoreDetailActivity;
import com.obnoria.housekeeper.store.fragments.StoreAgentFrg;
import com.obnoria.housekeeper.store.fragments.StoreCountFrg;
import com.obnoria.housekeeper.store.fragments.StoreDetailFrg;
import com.obnoria.housekeeper.store.fragments.StoreFrg;
import com.obnoria.housekeeper.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lecho.lib.hellocharts.view.ColumnChartView;
import server.Call;

/** A store, opened from the stores tab: its tabs, the store card with its counts, dialling, navigation, drill-downs. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Signs in, opens the stores tab and taps its row at position (0 朝阳门店, 2 通州门店 without coordinates). */
    static StoreDetailActivity openStore(Host host, int position) {
        host.signIn("13800000001");
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bnv_bottom)).selectTab(2);
        host.settle();
        RecyclerView list = fragment(main, StoreFrg.class).getView().findViewById(R.id.rv_list);
        // Waiting until the count exceeds position means the row exists before it is scrolled to
        // and clicked.
        host.await("the store list", () -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        host.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return host.follow();
    }

    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> cls) {
        // Returns the first fragment of the class held by the support fragment manager and throws
        // AssertionError naming the class if none is there, so the test fails with a clear
        // message.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheStoreItsAgentsAndItsReportAndBackCloses() {
        StoreDetailActivity store = openStore(host, 0);
        XTabLayout tabs = store.findViewById(R.id.xtablayout);
        // The store card fragment is the one shown first when the store opens.
        assertTrue(fragment(store, StoreDetailFrg.class).isVisible());

        tabs.getTabAt(1).select();
        host.settle();
        assertTrue(fragment(store, StoreAgentFrg.class).isVisible());
        assertFalse(fragment(store, StoreDetailFrg.class).isVisible());
        // Selecting the agent tab loads that store's agents; the store at position 0 has id 1.
        assertEquals("1", host.server.last("middle/store/agentList").get("store_id"));

        tabs.getTabAt(2).select();
        host.settle();
        assertTrue(fragment(store, StoreCountFrg.class).isVisible());
        assertFalse(fragment(store, StoreAgentFrg.class).isVisible());

        tabs.getTabAt(0).select();
        host.settle();
        assertTrue(fragment(store, StoreDetailFrg.class).isVisible());

        store.findViewById(R.id.toolbar_back).performClick();
        host.settle();
        // The toolbar back button finishes the activity.
        assertTrue(store.isFinishing());
    }

    @Test
    public void storeCardShowsTheStoreAndItsCounts() {
        StoreDetailActivity store = openStore(host, 0);
        View card = fragment(store, StoreDetailFrg.class).getView();
        // The counts load separately from the card fields, so the test waits until the reported
        // total has text.
        host.await("the store counts", () -> text(card, R.id.tv_push_total).length() > 0);

        assertEquals("门店编号：BJ001", text(card, R.id.tv_store_code));
        assertEquals("负责人：王店长", text(card, R.id.tv_name));
        assertEquals("联系电话：13900000101", text(card, R.id.tv_tel));
        assertEquals("门店名称：朝阳门店", text(card, R.id.tv_store_name));
        assertEquals("门店地址：北京市朝阳区建国路88号", text(card, R.id.tv_store_address));
        assertEquals("经纪人总数：8", text(card, R.id.tv_store_agent_num));
        assertEquals("1", host.server.last("middle/store/getStoreInfo").get("store_id"));
        // the clients of store 1's agents: 69 reported, 37 visited, 12 dealt; its second-hand records: 8 takes, 6 sales
        assertEquals("69", text(card, R.id.tv_push_total));
        assertEquals("37", text(card, R.id.tv_visit_total));
        assertEquals("12", text(card, R.id.tv_tran_total));
        assertEquals("8", text(card, R.id.tv_stake_total));
        assertEquals("6", text(card, R.id.tv_ssale_total));
        // Today's and this month's counts depend on the current date, so only their bounds are
        // checked: today above zero and the month at least today.
        assertTrue(Integer.parseInt(text(card, R.id.tv_push_today)) > 0);
        assertTrue(Integer.parseInt(text(card, R.id.tv_push_month)) >= Integer.parseInt(text(card, R.id.tv_push_today)));
    }

    @Test
    public void callDialsTheContactAndTheAddressOffersNavigation() {
        StoreDetailActivity store = openStore(host, 0);
        store.findViewById(R.id.call).performClick();
        host.settle();
        // The dial intent is read from the application's shadow and carries the contact number as
        // a tel: URI.
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000101", dial.getDataString());

        store.findViewById(R.id.tv_store_address).performClick();
        host.settle();
        // Tapping the address opens a sheet of map apps; picking one starts a directions intent to
        // that app's package with the store's latitude and longitude.
        clickSheetButton("百度地图");
        Intent nav = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.914935,116.468011"));
    }

    @Test
    public void navigationWithoutCoordinatesSaysSo() {
        StoreDetailActivity store = openStore(host, 2);
        store.findViewById(R.id.tv_store_address).performClick();
        host.settle();
        clickSheetButton("高德地图");
        // Store 2 has no coordinates, so picking a map app starts nothing and shows a toast
        // instead.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertEquals("暂无位置信息", ShadowToast.getTextOfLatestToast());
    }

    private void clickSheetButton(String title) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        find((ViewGroup) sheet.getWindow().getDecorView(), title).performClick();
        host.settle();
    }

    /**
     * Unlike the search in MsgFrgTest, this checks only the children of root and never root
     * itself; a subtree that matches is searched a second time to return its match.
     */
    private static View find(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            if (v instanceof ViewGroup && find((ViewGroup) v, text) != null) return find((ViewGroup) v, text);
        }
        return null;
    }

    @Test
    public void drillDownsListTheStoresClientsOverTheirRanges() {
        StoreDetailActivity store = openStore(host, 0);
        View card = fragment(store, StoreDetailFrg.class).getView();
        host.await("the store counts", () -> text(card, R.id.tv_push_total).length() > 0);

        // reports of this month
        card.findViewById(R.id.push_ll2).performClick();
        PushClientListActivity push = host.follow();
        Call call = host.server.last("middle/store/getStoreRecommendList");
        assertEquals("1", call.get("store_id"));
        // The month range comes from DateUtil, so the request must use the same first and last day
        // of the current month.
        assertEquals(DateUtil.getCMonthFirst(), call.get("start_time"));
        assertEquals(DateUtil.getCMonthLast(), call.get("end_time"));
        // The list shows at most one page of 15, so the expected size is the smaller of 15 and the
        // month count on the card.
        assertEquals(Math.min(15, Integer.parseInt(text(card, R.id.tv_push_month))), items(push));
        assertTrue(Host.texts(push.findViewById(R.id.recyclerview)).stream().anyMatch(t -> t.startsWith("报备项目：")));
        // a row opens its client's detail, filled from the same record
        Host.row(push, push.findViewById(R.id.recyclerview), 0).performClick();
        RecommendDetailActivity detail = host.follow();
        // The expected name is read from the server's own record for the client id the row passed,
        // so the detail is checked against the stored data.
        String name = server.Routes.client(host.server.db, detail.getIntent().getStringExtra("client_id")).get("name").getAsString();
        host.await("the client's detail", () -> Host.joined(detail.getWindow().getDecorView()).contains(name));

        // visits of today
        card.findViewById(R.id.visit_ll3).performClick();
        VisitClientListActivity visit = host.follow();
        call = host.server.last("middle/store/getStoreVisitList");
        // Today's visits are asked for with today as both the start and the end.
        assertEquals(DateUtil.getDateToday(), call.get("start_time"));
        assertEquals(DateUtil.getDateToday(), call.get("end_time"));
        assertEquals(Integer.parseInt(text(card, R.id.tv_visit_today)), items(visit));

        // all deals
        card.findViewById(R.id.sale_ll1).performClick();
        SaleClientListActivity sale = host.follow();
        call = host.server.last("middle/store/getStoreDealList");
        assertEquals("1", call.get("store_id"));
        // The all-deals list sends no start_time, and its 12 rows match the deal total on the
        // card.
        assertNull(call.get("start_time"));
        assertEquals(12, items(sale));
    }

    @Test
    public void aDrillDownListPagesOnToItsLastPage() {
        StoreDetailActivity store = openStore(host, 0);
        fragment(store, StoreDetailFrg.class).getView().findViewById(R.id.visit_ll1).performClick();
        VisitClientListActivity visit = host.follow();
        RecyclerView list = visit.findViewById(R.id.recyclerview);
        // The unfiltered visit list shows its first page of 15.
        assertEquals(15, items(visit));

        list.scrollBy(0, 100000);
        host.await("page 2", () -> list.getAdapter().getItemCount() == 30);
        list.scrollBy(0, 100000);
        // Pages of 15 give 15, 30, then 37 after a third page of 7, which is the last one.
        host.await("page 3", () -> list.getAdapter().getItemCount() == 37);
        assertEquals("3", host.server.last("middle/store/getStoreVisitList").get("page"));
        int calls = host.server.calls.size();
        list.scrollBy(0, 100000);
        host.settle();
        // A scroll after the short last page must not send another request, so the total number of
        // recorded calls stays the same.
        assertEquals("no call after the last page", calls, host.server.calls.size());
    }

    private int items(Activity list) {
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        host.settle();
        // Counts the adapter's data rows through getData, which leaves out any header, footer or
        // load-more view that getItemCount may include.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void reportTabShowsItsYearlyAndMonthlyCharts() {
        StoreDetailActivity store = openStore(host, 0);
        ((XTabLayout) store.findViewById(R.id.xtablayout)).getTabAt(2).select();
        host.settle();
        View report = fragment(store, StoreCountFrg.class).getView();
        ColumnChartView yearly = report.findViewById(R.id.chart1);
        ColumnChartView monthly = report.findViewById(R.id.chart);
        // The yearly chart has five columns, labelled from 2016 upward, and the fifth column's
        // first value is 11235.
        assertEquals(5, yearly.getColumnChartData().getColumns().size());
        assertEquals("2016", new String(yearly.getColumnChartData().getAxisXBottom().getValues().get(0).getLabelAsChars()));
        assertEquals(11235f, yearly.getColumnChartData().getColumns().get(4).getValues().get(0).getValue(), 0f);
        // The monthly chart has one column for each of the 12 months.
        assertEquals(12, monthly.getColumnChartData().getColumns().size());
        // each chart's title stands just above it
        ViewGroup charts = (ViewGroup) yearly.getParent();
        // The title is the sibling placed just before each chart in their common parent.
        assertEquals("年度成交", ((TextView) charts.getChildAt(charts.indexOfChild(yearly) - 1)).getText().toString());
        assertEquals("月度成交", ((TextView) charts.getChildAt(charts.indexOfChild(monthly) - 1)).getText().toString());
    }
}

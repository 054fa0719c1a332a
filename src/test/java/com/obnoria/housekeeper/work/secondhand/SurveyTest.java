/*
 * Robolectric tests for the survey list reached from MainActivity's work tab, and for the screens
 * it leads to. They drive the app through Screens and follow each started activity with
 * host.follow. Each test checks what is shown and the request sent: host.server.last(path) gives
 * the parameters of the latest call to a path, and Screens.calls counts the calls. setUp makes a
 * new Host and Screens for each test, and tearDown stops that host's server.
 */
package com.obnoria.housekeeper.work.secondhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.ListingActivity;
import com.obnoria.housekeeper.work.activites.SHPFollowDetailActivity;
import com.obnoria.housekeeper.work.activites.SHPhouseDetailActivity;
import com.obnoria.housekeeper.work.activites.SHPofficeDetailActivity;
import com.obnoria.housekeeper.work.activites.SHPshopDetailActivity;
import com.obnoria.housekeeper.work.activites.SHsurveyDetailActivity;
import com.obnoria.housekeeper.work.activites.TakeHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The survey list (ListingActivity) of the work tab and the survey detail it opens. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    /**
     * One Host per test. Its server is stopped in tearDown, so calls and parameters recorded by
     * one test do not reach the next.
     */
    private Host host;
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        screens = new Screens(host);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    @Test
    public void listShowsSurveysAndPagesToTheLast() {
        ListingActivity a = screens.fromWorkTab(R.id.rl_listing);
        RecyclerView list = a.findViewById(R.id.rv_list);
        // The first page fills the list with 15 rows.
        assertEquals(15, Host.count(a.findViewById(R.id.rv_list)));
        List<String> row = Screens.row(list, 0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("阳光花园", "房源等级：A", "470万", "170㎡", "朝阳一店/王强", "已下架")));

        screens.loadMore(a, R.id.rv_list);
        // 15 + 3 = 18: the second page adds three rows, and its request must carry page "2".
        assertEquals(18, Host.count(a.findViewById(R.id.rv_list)));
        assertEquals("2", host.server.last("middle/house/survey/list").get("page"));
        // The count is taken after the second page, so the next assertion proves only that the
        // extra scroll sent no third request.
        long calls = Screens.calls(host, "middle/house/survey/list");
        screens.loadMore(a, R.id.rv_list);
        assertEquals("no page after the last", calls, Screens.calls(host, "middle/house/survey/list"));
    }

    /** Opens the survey of the list's row, as ListingActivity does. */
    private SHsurveyDetailActivity open(int position) {
        // Each call signs in and starts a new MainActivity, so a test that opens two rows gets two
        // separate list screens.
        ListingActivity a = screens.fromWorkTab(R.id.rl_listing);
        Screens.tap(a.findViewById(R.id.rv_list), position);
        return host.follow();
    }

    @Test
    public void detailShowsEachPropertyTypeAndItsBaseInfo() {
        // rows 13, 8, 1: house 5 (在售), shop 10 (转合同), office 17 (在售)
        Object[][] cases = {{13, "住宅", R.id.houseinfo, SHPhouseDetailActivity.class, "275万"},
                {8, "商铺", R.id.shopinfo, SHPshopDetailActivity.class, "350万"},
                {1, "写字楼", R.id.officeinfo, SHPofficeDetailActivity.class, "455万"}};
        // Each case is {row position, type label, panel that must be visible, base-info activity
        // class, listed price}. For example, row 13 must show "住宅", "挂牌价格：275万" and houseinfo,
        // then open SHPhouseDetailActivity, which shows "275万".
        for (Object[] c : cases) {
            SHsurveyDetailActivity d = open((int) c[0]);
            List<String> texts = Host.texts(d.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(c[1]));
            assertTrue(texts.toString(), texts.contains("挂牌价格：" + c[4]));
            assertEquals(View.VISIBLE, d.findViewById((int) c[2]).getVisibility());
            // The contact list must have at least one row.
            assertTrue(Host.count(d.findViewById(R.id.contact)) > 0);

            // Tapping baseinfo must start the activity for the survey's property type.
            d.findViewById(R.id.baseinfo).performClick();
            Activity base = host.follow();
            assertEquals(c[3], base.getClass());
            assertTrue(Host.texts(base.getWindow().getDecorView()).contains(c[4]));
        }
    }

    @Test
    public void stateMakesTheDetailReadOnly() {
        // The list passes the row's state in the "state" extra. Row 13 is "在售", so the more menu
        // and the add-contact control stay visible.
        SHsurveyDetailActivity open = open(13);
        assertEquals("在售", open.getIntent().getStringExtra("state"));
        assertEquals(View.VISIBLE, open.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.add_contact).getVisibility());

        // Row 8 is "转合同", which must hide the more menu, add-contact and the shop edit icon.
        SHsurveyDetailActivity closed = open(8);
        assertEquals("转合同", closed.getIntent().getStringExtra("state"));
        assertEquals(View.GONE, closed.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.add_contact).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.shop_edit_img).getVisibility());
    }

    @Test
    public void takeHistoryListsTheViewingsAsSales() {
        SHsurveyDetailActivity house = open(13);
        house.findViewById(R.id.ll_news).performClick();
        TakeHistoryActivity his = host.follow();
        // The house survey of row 13 has three viewings, and its request asks with type "1".
        assertEquals(3, Host.count(his.findViewById(R.id.rv_list)));
        assertEquals("1", host.server.last("middle/house/survey/take/his/list").get("type"));
        List<String> row = Screens.row(his.findViewById(R.id.rv_list), 0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("2024-04-01", "298.0万", "王强")));
        // The screen also shows the total number of viewings, which is 10 and not the three rows
        // listed.
        assertTrue(Host.texts(his.getWindow().getDecorView()).contains("累计带看10次"));

        SHsurveyDetailActivity shop = open(8);
        shop.findViewById(R.id.ll_news).performClick();
        his = host.follow();
        // "type" is sale "1" / rent "2", whatever the survey's property type: a shop's offers read as sale prices
        assertEquals("1", host.server.last("middle/house/survey/take/his/list").get("type"));
        // The request carries the survey's house id: 10 for the shop on row 8.
        assertEquals("10", host.server.last("middle/house/survey/take/his/list").get("house_id"));
        assertEquals(2, Host.count(his.findViewById(R.id.rv_list)));
        assertTrue(Host.rowTexts(his.findViewById(R.id.rv_list), 0).contains("298.0万"));
    }

    @Test
    public void followUpOpensItsRecord() {
        // The test selects the detail's third tab (index 2) before it taps the first follow-up
        // row. With fewer than three tabs, getTabAt gives null and the test fails at that step.
        SHsurveyDetailActivity d = open(13);
        ((XTabLayout) d.findViewById(R.id.tablayout)).getTabAt(2).select();
        Screens.tap(d.findViewById(R.id.follow_up_rv), 0);
        // peekNextStartedActivity reads the started intent and leaves it queued.
        Intent next = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(SHPFollowDetailActivity.class.getName(), next.getComponent().getClassName());
        List<String> texts = Host.texts(host.follow().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("跟进方式：电话回访", "挂牌价格：275万", "出售底价：265万",
                "收款方式：一次性付款,商业贷款", "房源等级：B", "跟进内容：业主同意降价1万")));
    }
}

/*
 * Opens the project screen directly with the extras the list row passes, and checks its three tabs
 * against the seeded server. The project tab is checked for its facts, counts and competitor
 * table, and for the taps that dial, hand off to map apps, open the competitor form, open the
 * client lists and open the album. The channel tab is checked for its rule list, and the sale tab
 * for its commission counts, filter, search and paging. open() waits until the competitor table
 * header shows, which marks the project data as loaded. The helpers take the next intent, count a
 * list's rows, read a field, and search nested views for the pager or the shown list.
 */
package com.obnoria.housekeeper.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AddCompetitorActivity;
import com.obnoria.housekeeper.listing.activites.AlbumActivity;
import com.obnoria.housekeeper.listing.activites.NewHouseDetailActivity;
import com.obnoria.housekeeper.listing.activites.PushClientListActivity;
import com.obnoria.housekeeper.listing.activites.RowListActivity;
import com.obnoria.housekeeper.listing.activites.SaleClientListActivity;
import com.obnoria.housekeeper.listing.activites.VisitClientListActivity;
import com.obnoria.housekeeper.utils.DateUtil;
import com.obnoria.housekeeper.views.ExpandLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** A project (NewHouseDetailActivity) with its tabs 项目 (NewHouseFrg), 渠道 (ChannelFrg) and 成交 (SaleFrg). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectDetailTest {
    /**
     * Built fresh per test and signed in; tearDown stops its server.
     */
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

    /** The project as the list's row opens it (BnewHouseFrg's extras). */
    private NewHouseDetailActivity open(int project, int state) {
        // is_deal and state both get the same value, 1 for running and 0 for ended, and rule_id is
        // 100 plus the project id.
        NewHouseDetailActivity a = host.start(new Intent(host.app, NewHouseDetailActivity.class)
                .putExtra("project_id", "" + project).putExtra("rule_id", "" + (100 + project))
                .putExtra("is_deal", state).putExtra("state", state));
        // The competitor table header is among the last parts to fill, so its presence means the
        // project has loaded.
        host.await("the project", () -> Host.texts(a.findViewById(R.id.container)).contains("公司名称"));
        return a;
    }

    private View container(NewHouseDetailActivity a) {
        return a.findViewById(R.id.container);
    }

    private Intent started(String activity) {
        // Takes the next started intent off the queue, so consecutive calls check consecutive
        // taps.
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(activity, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void projectTabShowsTheProjectItsCountsAndCompetitors() {
        // Project 1, running, shows 分销中, its price, tags and both residents with their phones.
        List<String> texts = Host.texts(container(open(1, 1)));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("翠湖天地", "分销中", "30500.00元/㎡", "北京市朝阳区建国路8号",
                "地铁沿线", "精装修", "驻场人员：王驻场", "联系电话：13900000001", "驻场人员：赵驻场")));
        // the project's clients: 76 reported, 1 of them today (4001, "@-0"), this month's as the days fall; 44 visited
        String month = LocalDate.now().toString().substring(0, 7);
        long reportedThisMonth = host.server.db.table("clients").stream().filter(c -> c.get("project_id").getAsInt() == 1
                && c.get("create_time").getAsString().startsWith(month)).count();
        // The nine texts after the 项目数据 header alternate values and labels in screen order.
        assertEquals(Arrays.asList("报备", "76", "累计", "" + reportedThisMonth, "本月", "1", "今日", "到访", "44"),
                texts.subList(texts.indexOf("项目数据") + 1, texts.indexOf("项目数据") + 10));
        // The competitor table reads row by row: the header with the two companies, then each
        // period's label with one number per company.
        assertEquals(Arrays.asList("公司名称", "链家", "我爱我家", "今日到访", "2", "1", "本周到访", "9", "5"),
                texts.subList(texts.indexOf("公司名称"), texts.indexOf("公司名称") + 9));
    }

    @Test
    public void endedProjectWithoutPriceOrCompetitors() {
        // Project 2, ended: 已终止, its price view gone, and 暂无数据 where data is empty.
        NewHouseDetailActivity a = open(2, 0);
        List<String> texts = Host.texts(container(a));
        assertTrue(texts.containsAll(Arrays.asList("星河湾", "已终止", "暂无数据")));
        assertEquals(View.GONE, a.findViewById(R.id.size).getVisibility());
        assertEquals("公司名称", texts.get(texts.indexOf("公司名称")));
        // With no competitors the header row has only its label, so the next text is already the
        // first period's label.
        assertEquals("今日到访", texts.get(texts.indexOf("公司名称") + 1));
    }

    @Test
    public void residentIsDialled() {
        RecyclerView residents = open(1, 1).findViewById(R.id.recyclerview);
        // Child 1 is the second resident, whose phone is 13900000002.
        Host.tap(residents.getChildAt(1).findViewById(R.id.iv_phone));
        Intent dial = shadowOf(host.app).getNextStartedActivity();
        // The phone icon opens the dialer with the number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void addressOffersTheMapApps() {
        NewHouseDetailActivity a = open(1, 1);
        // Each tap on the address opens a chooser of three map apps; each pick starts an intent
        // for that app's package.
        Host.tap(a.findViewById(R.id.tv_address));
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图");
        Intent baidu = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The direction request carries the project's coordinates, 39.901,116.401.
        assertTrue(baidu.getDataString().startsWith("baidumap://map/direction?destination=latlng:39.901,116.401|name:"));
        Host.tap(a.findViewById(R.id.tv_address));
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "高德地图");
        Intent gaode = shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertTrue(gaode.getDataString().startsWith("amapuri://route/plan/"));
        Host.tap(a.findViewById(R.id.tv_address));
        Host.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "谷歌地图");
        // The last app's intent is checked only on its leading digits.
        assertTrue(shadowOf(host.app).getNextStartedActivity().getDataString().startsWith("google.navigation:q=39.89"));
    }

    @Test
    public void competitorFormOpensToAddOrToEdit() {
        NewHouseDetailActivity a = open(1, 1);
        // The add button opens the form with the rule and no compare_id.
        Host.tap(a.findViewById(R.id.tv_add));
        Intent add = started(AddCompetitorActivity.class.getName());
        assertEquals("101", add.getStringExtra("rule_id"));
        assertEquals(null, add.getStringExtra("compare_id"));
        // Tapping a company's name opens the same form with that competitor's id, name and its six
        // numbers as strings.
        Host.tap(container(a), "我爱我家");
        Intent edit = started(AddCompetitorActivity.class.getName());
        assertEquals("2", edit.getStringExtra("compare_id"));
        assertEquals("我爱我家", edit.getStringExtra("company_name"));
        assertEquals(Arrays.asList("1", "5", "21", "80", "6", "3"), Arrays.asList(edit.getStringExtra("day"),
                edit.getStringExtra("week"), edit.getStringExtra("month"), edit.getStringExtra("total"),
                edit.getStringExtra("sub"), edit.getStringExtra("con")));
    }

    @Test
    public void countsOpenTheClientLists() {
        NewHouseDetailActivity a = open(1, 1);
        // The reported-total tile opens the report list with no start_time, which means all time.
        Host.tap(a.findViewById(R.id.push_ll1));
        Intent push = started(PushClientListActivity.class.getName());
        assertEquals("101", push.getStringExtra("rule_id"));
        assertEquals(null, push.getStringExtra("start_time"));
        // The visited-this-month tile passes this month's first and last day and state 1.
        Host.tap(a.findViewById(R.id.visit_ll2));
        Intent visit = started(VisitClientListActivity.class.getName());
        assertEquals(DateUtil.getCMonthFirst(), visit.getStringExtra("start_time"));
        assertEquals(DateUtil.getCMonthLast(), visit.getStringExtra("end_time"));
        assertEquals(1, visit.getIntExtra("state", -1));
        // The tile's number equals the rows of the list it opens.
        assertEquals(text(a, R.id.tv_visit_month), "" + rows(visit));
        // The today tile passes today as both start and end.
        Host.tap(a.findViewById(R.id.order_ll3));
        Intent row = started(RowListActivity.class.getName());
        assertEquals(DateUtil.getDateToday(), row.getStringExtra("start_time"));
        assertEquals(DateUtil.getDateToday(), row.getStringExtra("end_time"));
        Host.tap(a.findViewById(R.id.sale_ll1));
        Intent sale = started(SaleClientListActivity.class.getName());
        assertEquals("101", sale.getStringExtra("rule_id"));
        // a tile counts the rows of the list it opens
        int dealt = rows(sale);
        // The sale list must have rows, so the equality below cannot hold merely because both
        // sides are empty.
        assertTrue(dealt > 0);
        assertEquals(text(a, R.id.tv_tran_total), "" + dealt);
    }

    /** The rows of the client list that the intent opens. */
    private int rows(Intent list) {
        // Starts the list as a new activity and counts its rows with Host.count.
        return Host.count(host.start(list).findViewById(R.id.recyclerview));
    }

    private static String text(Activity a, int id) {
        // Reads a TextView's shown text.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerOpensTheAlbumByCategory() {
        NewHouseDetailActivity a = open(1, 1);
        // The banner widget wraps its ViewPager, so the pager is searched for.
        ViewPager banner = pager(a.findViewById(R.id.banner));
        // its pictures (files/img/project1-*.jpg) arrive: the seed's pictures answer a placeholder picture
        host.await("the banner's picture", () -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        assertTrue(host.server.calls.stream().anyMatch(c -> c.path.equals("files/img/project1-1.jpg")));
        Host.tap(banner.getChildAt(0));
        // Peeked, not taken, so follow() can still start it.
        Intent album = shadowOf(host.app).peekNextStartedActivity();
        assertEquals("201", album.getStringExtra("info_id"));
        assertEquals(0x123, album.getIntExtra("type", 0));
        AlbumActivity screen = host.follow();
        host.await("the album", () -> Host.texts(screen.getWindow().getDecorView()).contains("样板间"));
        View root = screen.getWindow().getDecorView();
        // The album opens at the first of its five pictures, which is also the first of three in
        // its category.
        assertEquals("全部 1/5", ((android.widget.TextView) screen.findViewById(R.id.album_all_desc)).getText().toString());
        assertTrue(Host.texts(root).contains("效果图 1 /3"));
        // The category label jumps to that category's first picture, index 3: the first category
        // holds 3 pictures, so the next begins at the fourth of five, and 3 + 2 = 5.
        Host.tap(screen.findViewById(R.id.album_labels), "样板间");
        host.settle();
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.album_vp)).getCurrentItem());
        assertTrue(Host.texts(root).containsAll(Arrays.asList("全部 4/5", "样板间 1 /2")));
        // the page on screen (the seed's files/img/b1.jpg: the placeholder picture) saves to the phone's pictures
        Host.tap(screen.findViewById(R.id.ib_down));
        host.await("the save", () -> "图片已成功保存到本地".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(host.server.last("files/img/b1.jpg"));
        // Tapping a page closes the album.
        Host.tap(((ViewPager) screen.findViewById(R.id.album_vp)).getChildAt(0));
        assertTrue(screen.isFinishing());
    }

    private static ViewPager pager(View v) {
        // Depth-first search in child order; the first ViewPager found wins, and null means none.
        if (v instanceof ViewPager) return (ViewPager) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void channelTabShowsTheRulesFirstOneOpen() {
        NewHouseDetailActivity a = open(1, 1);
        ((XTabLayout) a.findViewById(R.id.xtablayout)).getTabAt(1).select();
        host.await("the rules", () -> Host.texts(container(a)).contains("2023-02-01 00:00:00--至今"));
        // The current rule's summary shows without any tap.
        assertTrue(Host.texts(container(a)).contains("带看成交佣金 2%，报备有效期 30 天"));
        RecyclerView rules = visibleList(container(a));
        ExpandLayout first = rules.getChildAt(0).findViewById(R.id.listitem_expandLayout);
        ExpandLayout second = rules.getChildAt(1).findViewById(R.id.listitem_expandLayout);
        // Only the first rule starts expanded.
        assertTrue(first.isExpand());
        assertFalse(second.isExpand());
        // Tapping the second rule's row expands it and shows its dates and reward.
        Host.tap(rules.getChildAt(1).findViewById(R.id.listitem_container));
        assertTrue(second.isExpand());
        assertTrue(Host.texts(rules).containsAll(Arrays.asList("2023-02-01 00:00:00--2023-06-30 23:59:59", "首期开盘渠道奖励 5000 元/套")));
    }

    @Test
    public void saleTabCountsCommissionsAndListsThem() {
        NewHouseDetailActivity a = open(1, 1);
        ((XTabLayout) a.findViewById(R.id.xtablayout)).getTabAt(2).select();
        // the project's clients that earn a commission, newest first: 高翔 (client 18), reported by 曹经纪
        host.await("the commissions", () -> Host.texts(container(a)).contains("高翔"));
        List<String> texts = Host.texts(container(a));
        // The counts add up: 18 in all = 6 settled + 12 unsettled.
        assertTrue(texts.containsAll(Arrays.asList("累计笔数\n18", "已结笔数\n6", "未结笔数\n12", "联系电话：13700000018",
                "报备人：曹经纪/13600000033/海淀门店", "2024-05-18 09:30:00", "佣金类型：成交佣金")));
        RecyclerView all = visibleList(container(a));
        // The call icon dials the agent who reported the client.
        Host.tap(all.getChildAt(0).findViewById(R.id.iv_call));
        assertEquals("tel:13600000033", shadowOf(host.app).getNextStartedActivity().getDataString());
    }

    @Test
    public void commissionListsFollowTheirTypeSearchAndPages() {
        NewHouseDetailActivity a = open(1, 1);
        ((XTabLayout) a.findViewById(R.id.xtablayout)).getTabAt(2).select();
        host.await("the commissions", () -> Host.texts(container(a)).contains("高翔"));
        RecyclerView all = visibleList(container(a));
        // 15 on the first page and 18 after page 2, matching the total of 18.
        assertEquals(15, all.getAdapter().getItemCount());
        all.scrollBy(0, 100000);
        host.await("page 2", () -> all.getAdapter().getItemCount() == 18);

        // The filter switches the list to settled commissions, sent as tag_search "1", and gives 6
        // rows, matching the settled count.
        Host.tap(a.findViewById(R.id.tv_value));
        host.await("the settled", () -> host.server.last("middle/project/brokerList").get("tag_search").equals("1"));
        host.settle();
        // The filter swaps which list is visible, so the shown list is found again.
        RecyclerView settled = visibleList(container(a));
        assertEquals(6, settled.getAdapter().getItemCount());

        // The search box sits two levels above the shown list.
        View sub = (View) settled.getParent().getParent();
        EditText search = sub.findViewById(R.id.et_search);
        search.setText("杨");
        // Enter sends the search to brokerList, and the settled list shrinks to the one match.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.await("the search", () -> "杨".equals(host.server.last("middle/project/brokerList").get("search")));
        host.await("the settled 杨", () -> settled.getAdapter().getItemCount() == 1);
        assertTrue(Host.texts(settled).contains("杨磊"));
    }

    /** The shown commission list. */
    private static RecyclerView visibleList(View v) {
        // A hidden view ends that branch, so lists on hidden pages are skipped.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only a RecyclerView with the recyclerview id counts; other lists are searched through.
        if (v instanceof RecyclerView && v.getId() == R.id.recyclerview) return (RecyclerView) v;
        // Depth-first in child order; the first shown list found is returned, and null means none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = visibleList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}

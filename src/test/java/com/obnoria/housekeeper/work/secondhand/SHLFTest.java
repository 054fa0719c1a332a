/*
 * Covers the second-hand clients list for sales (rl_listingclient, type "1") and rentals
 * (rl_rentingclient, type "2"), its detail screen, and moving a contact up to main holder.
 * Navigation goes through Screens from the work tab; requests are checked through host.server.last
 * and stored rows through host.server.db.find. Two tests rebind a displayed view holder to another
 * position by hand. This checks that a reused row resets the icon and label of the row it showed
 * before.
 */
package com.obnoria.housekeeper.work.secondhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.SHLFActivity;
import com.obnoria.housekeeper.work.activites.SHLFdetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The second-hand clients (SHLFActivity, 二手带看 and 租房带看 of the work tab) and their detail. */
@RunWith(RobolectricTestRunner.class)
public class SHLFTest {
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

    private static List<String> texts(android.app.Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void saleClientsPageAndSearch() {
        SHLFActivity a = screens.fromWorkTab(R.id.rl_listingclient);
        assertEquals("1", host.server.last("middle/house/take/list").get("type"));
        // The first page shows fifteen rows, one more load shows seventeen, and the next load
        // sends no request.
        assertEquals(15, Host.count(a.findViewById(R.id.rv_list)));
        List<String> row = Screens.row(a.findViewById(R.id.rv_list), 0);
        assertTrue(row.toString(), row.containsAll(Arrays.asList("客源编号：KY0017", "客户姓名：何炅", "联系方式：13800130017",
                "匹配房源：3套", "客户等级：C", "已看房源：3套", "带看进度：1", "经纪人：孙磊", "写字楼270万 111㎡")));

        screens.loadMore(a, R.id.rv_list);
        assertEquals(17, Host.count(a.findViewById(R.id.rv_list)));
        long calls = Screens.calls(host, "middle/house/take/list");
        screens.loadMore(a, R.id.rv_list);
        assertEquals("a short page is the last", calls, Screens.calls(host, "middle/house/take/list"));

        screens.search(a, "何炅");
        assertEquals("何炅", host.server.last("middle/house/take/list").get("search"));
        // A search starts again from page "1" and shows the single match.
        assertEquals("1", host.server.last("middle/house/take/list").get("page"));
        assertEquals(1, Host.count(a.findViewById(R.id.rv_list)));
    }

    @Test
    public void rentalClientsShowRentalNeeds() {
        SHLFActivity a = screens.fromWorkTab(R.id.rl_rentingclient);
        assertEquals("2", host.server.last("middle/house/take/list").get("type"));
        RecyclerView rows = a.findViewById(R.id.rv_list);
        // The rental list holds four rows.
        assertEquals(4, Host.count(rows));
        // rents in the 万 that the list and the viewed houses write
        assertTrue(Screens.row(rows, 0).toString(), Screens.row(rows, 0).contains("住宅0.51万 123㎡"));
        // a row without a sex icon (孔亮, sex 0), bound again to one with it, shows the icon
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals(View.INVISIBLE, first.itemView.findViewById(R.id.iv_sex).getVisibility());
        // Swapping the adapter for itself with true recycles the shown holders, so the held holder
        // can be bound to position 1 by hand.
        rows.swapAdapter(rows.getAdapter(), true);
        rows.getAdapter().bindViewHolder(first, 1);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.iv_sex).getVisibility());
        // Swapping again and settling rebuilds the rows, so the tap below lands on a row bound the
        // normal way.
        rows.swapAdapter(rows.getAdapter(), true);
        host.settle();
        Screens.tap(rows, 0);
        SHLFdetailActivity d = host.follow();
        assertEquals("2", d.getIntent().getStringExtra("type"));
        // Rental row 0 is take 21, as the take_id sent to the detail route shows.
        assertEquals("21", host.server.last("middle/house/take/detail").get("take_id"));
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("租赁类型：整租", "关注配套：学区,地铁", "带看房源(1)")));
        // The viewed house's rent is written in 万 per month.
        assertTrue(Screens.row(d.findViewById(R.id.look_house_rv), 0).contains("0.65万/月"));
    }

    @Test
    public void detailShowsNeedsByPropertyType() {
        // Each case is {list row, property text, need text}: rows 2, 1 and 0 of the sale list are
        // a residence, a shop and an office client.
        Object[][] cases = {{2, "意向物业：住宅", "已选标签：学区,地铁"}, {1, "意向物业：商铺", "商铺类型：临街,社区底商"},
                {0, "意向物业：写字楼", "级别：甲级"}};
        for (Object[] c : cases) {
            // The list is opened again from the work tab for every case.
            SHLFActivity a = screens.fromWorkTab(R.id.rl_listingclient);
            Screens.tap(a.findViewById(R.id.rv_list), (int) c[0]);
            SHLFdetailActivity d = host.follow();
            assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList((String) c[1], (String) c[2])));
        }
    }

    @Test
    public void contactBecomesTheMainHolder() {
        SHLFActivity a = screens.fromWorkTab(R.id.rl_listingclient);
        Screens.tap(a.findViewById(R.id.rv_list), 0);
        SHLFdetailActivity d = host.follow();
        ((XTabLayout) d.findViewById(R.id.tablayout)).getTabAt(1).select();
        RecyclerView contacts = d.findViewById(R.id.contact);
        // Tab 1 of the detail holds the contacts, three here with the main holder first.
        assertEquals(3, contacts.getAdapter().getItemCount());
        assertTrue(Screens.row(contacts, 0).containsAll(Arrays.asList("主权益人", "何炅")));
        assertTrue(Screens.row(contacts, 2).containsAll(Arrays.asList("附权益人", "何炅家属2")));

        // Tapping tv_top on row 2 sends changeSort with that contact's id as contact_id and the
        // current main holder's id as top_contact_id; afterwards the two change places, and the
        // former main holder's row shows 置顶.
        Screens.tapIn(contacts, 2, R.id.tv_top);
        host.settle();
        // The contact ids are looked up by name in the sh_take_contacts table, so the asserts rely
        // on no fixed ids.
        JsonObject main = host.server.db.find("sh_take_contacts", "name", "何炅");
        JsonObject other = host.server.db.find("sh_take_contacts", "name", "何炅家属2");
        assertEquals(other.get("contact_id").getAsString(), host.server.last("middle/take/maintain/contact/changeSort").get("contact_id"));
        assertEquals(main.get("contact_id").getAsString(), host.server.last("middle/take/maintain/contact/changeSort").get("top_contact_id"));
        assertTrue(Screens.row(contacts, 0).containsAll(Arrays.asList("主权益人", "何炅家属2")));
        assertTrue(Screens.row(contacts, 2).containsAll(Arrays.asList("何炅", "置顶")));
        // the main holder's row, recycled and bound to another contact, shows 置顶 again; 何炅家属1's row, without
        // a sex icon, shows 何炅's again
        RecyclerView.ViewHolder first = contacts.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = contacts.findViewHolderForAdapterPosition(1);
        // The swap recycles both holders, so each can be bound to position 2 by hand.
        contacts.swapAdapter(contacts.getAdapter(), true);
        contacts.getAdapter().bindViewHolder(first, 2);
        assertTrue(Host.texts(first.itemView).toString(), Host.texts(first.itemView).containsAll(Arrays.asList("何炅", "置顶")));
        contacts.getAdapter().bindViewHolder(second, 2);
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.iv_sex).getVisibility());
    }
}

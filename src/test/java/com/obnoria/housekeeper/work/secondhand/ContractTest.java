/*
 * Covers the contract list and its detail screen for sale and rental deals, reached from the work
 * tab rows rl_sale and rl_rentingsale. Each test reads the requests the app sent through
 * host.server.last and the rows it shows through Screens.row and Host.count. open goes to the list
 * and follows a tapped row into the detail, so the detail starts with exactly the extras the list
 * hands it. The sale list is paged: the first load shows fifteen rows, the next adds two, and a
 * page shorter than full stops further requests.
 */
package com.obnoria.housekeeper.work.secondhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.SHcontractActivity;
import com.obnoria.housekeeper.work.activites.SHcontractDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The contracts (SHcontractActivity, 二手签单 and 租房签单 of the work tab) and their detail. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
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

    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    private SHcontractDetailActivity open(int row, int position) {
        SHcontractActivity a = screens.fromWorkTab(row);
        Screens.tap(a.findViewById(R.id.rv_list), position);
        return host.follow();
    }

    @Test
    public void saleContractsPageAndSearch() {
        SHcontractActivity a = screens.fromWorkTab(R.id.rl_sale);
        // rl_sale requests the list route with type "1"; rl_rentingsale, in the last test,
        // requests it with type "2".
        assertEquals("1", host.server.last("middle/house/deal/list").get("type"));
        RecyclerView list = a.findViewById(R.id.rv_list);
        assertEquals(15, Host.count(a.findViewById(R.id.rv_list)));
        assertTrue(Screens.row(list, 0).containsAll(Arrays.asList("合同编号：HT20240017", "远洋山水", "房号：1702",
                "2170000元", "客户：卖家17", "签约时间：2024-05-17", "买方：买家17", "签约人：孙磊", "已审核")));
        assertTrue("no contract time: the check time", Screens.row(list, 1).contains("签约时间：2024-05-16 16:00:00"));

        // Loading one more page gives 15 + 2 = 17 rows, and that second page is short.
        screens.loadMore(a, R.id.rv_list);
        assertEquals(17, Host.count(a.findViewById(R.id.rv_list)));
        // Counts the requests made so far to the list route, so the second loadMore can be shown
        // to send none.
        long calls = Screens.calls(host, "middle/house/deal/list");
        screens.loadMore(a, R.id.rv_list);
        assertEquals("a short page is the last", calls, Screens.calls(host, "middle/house/deal/list"));

        // The search text is sent as "search", and the list shrinks to its one match.
        screens.search(a, "HT20240015");
        assertEquals("HT20240015", host.server.last("middle/house/deal/list").get("search"));
        assertEquals(1, Host.count(a.findViewById(R.id.rv_list)));
    }

    @Test
    public void detailShowsBuyersSellersAndDeal() {
        SHcontractDetailActivity d = open(R.id.rl_sale, 0);
        // Row 0 is deal 17, as the deal_id sent to the detail route shows.
        assertEquals("17", host.server.last("middle/house/deal/detail").get("deal_id"));
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("交易编号：JY20240017", "2170000元",
                "签约时间：2024-05-17 16:00:00", "买房原因：改善居住", "卖房原因：置换")));
        RecyclerView buyers = d.findViewById(R.id.rv_contact);
        assertTrue(Screens.row(buyers, 0).containsAll(Arrays.asList("主权益人", "买家17", "联系电话：13311110017", "权益比例：60%")));
        assertTrue(Screens.row(buyers, 1).containsAll(Arrays.asList("附权益人", "买家17配偶", "权益比例：40%")));
        // The buyer base block stays hidden for this contract; for row 1 below it is shown.
        assertEquals(View.GONE, d.findViewById(R.id.ll_buyer_base).getVisibility());

        XTabLayout tabs = d.findViewById(R.id.tablayout);
        // Tab 1 shows container02 and hides container01, and tab 2 shows container03 with the
        // contract itself.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, d.findViewById(R.id.container02).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.container01).getVisibility());
        RecyclerView sellers = d.findViewById(R.id.seller_contact);
        assertEquals(1, sellers.getAdapter().getItemCount());
        assertTrue(Screens.row(sellers, 0).containsAll(Arrays.asList("主权益人", "卖家17", "联系电话：13444440017")));
        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, d.findViewById(R.id.container03).getVisibility());
        assertTrue(texts(d).containsAll(Arrays.asList("合同编号：HT20240017", "成交总价：2170000元", "已上传>>")));
    }

    @Test
    public void detailRulesFollowTheContract() {
        SHcontractDetailActivity checked = open(R.id.rl_sale, 0);
        // Row 0 arrives with state 2 and no edit icon, while row 1 below shows both the edit icon
        // and the buyer base block.
        assertEquals(2, checked.getIntent().getIntExtra("state", 0));
        assertEquals(View.GONE, checked.findViewById(R.id.sale_edit_img).getVisibility());

        SHcontractDetailActivity open = open(R.id.rl_sale, 1);
        assertEquals(View.VISIBLE, open.findViewById(R.id.sale_edit_img).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_buyer_base).getVisibility());
        assertTrue(texts(open).containsAll(Arrays.asList("客源编号：KY0016", "带看经纪人：孙磊")));

        SHcontractDetailActivity third = open(R.id.rl_sale, 2);
        // Row 2's contract has no tv_etime row and reads 未上传>> as its contract state.
        assertEquals(View.GONE, third.findViewById(R.id.tv_etime).getVisibility());
        assertEquals("未上传>>", ((android.widget.TextView) third.findViewById(R.id.tv_contract_state)).getText().toString());
        ((XTabLayout) third.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The second seller on that contract is labelled 附权益人 and not 主权益人.
        assertTrue(Screens.row(third.findViewById(R.id.seller_contact), 1).containsAll(Arrays.asList("附权益人", "卖家15之子")));
        assertFalse(Screens.row(third.findViewById(R.id.seller_contact), 1).contains("主权益人"));
    }

    @Test
    public void rentalContractsUseRentalWording() {
        SHcontractActivity a = screens.fromWorkTab(R.id.rl_rentingsale);
        assertEquals("2", host.server.last("middle/house/deal/list").get("type"));
        // The rental list has three rows; its detail receives type "2" and shows 租房原因 and 出租原因
        // where a sale shows 买房原因 and 卖房原因.
        assertEquals(3, Host.count(a.findViewById(R.id.rv_list)));
        Screens.tap(a.findViewById(R.id.rv_list), 0);
        SHcontractDetailActivity d = host.follow();
        assertEquals("2", d.getIntent().getStringExtra("type"));
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("租房原因：改善居住", "出租原因：置换", "6000元")));
    }
}

/*
 * Tests a store's agent tab: setUp opens store 0 through StoreDetailTest.openStore, selects the
 * tab at index 1, takes StoreAgentFrg's view and waits for the full list of 8 agents, so every
 * test starts from the whole list. The search helper sets the field text and sends an Enter key
 * press, and the server records the words as the search parameter of middle/store/agentList. The
 * row helper settles first, because search results come in after the key event.
 */
package com.obnoria.housekeeper.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.store.activites.AgentDetailActivity;
import com.obnoria.housekeeper.store.activites.StoreDetailActivity;
import com.obnoria.housekeeper.store.fragments.StoreAgentFrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A store's agents (its 经纪人 tab): the ranked list, its search, and an agent's figures. */
@RunWith(RobolectricTestRunner.class)
public class StoreAgentTest {
    private Host host;
    private View tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        StoreDetailActivity store = StoreDetailTest.openStore(host, 0);
        ((XTabLayout) store.findViewById(R.id.xtablayout)).getTabAt(1).select();
        host.settle();
        tab = StoreDetailTest.fragment(store, StoreAgentFrg.class).getView();
        list = tab.findViewById(R.id.recyclerview);
        // 8 is the store's full agent count, which an empty search brings back at the end.
        host.await("the agent list", () -> list.getAdapter().getItemCount() == 8);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Types the search words and presses a hardware Enter, as the search is driven (core.md C7). */
    private void search(String words) {
        EditText field = tab.findViewById(R.id.et_search);
        field.setText(words);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.settle();
    }

    private View row(int position) {
        host.settle();
        // No null check here, so the position must already be laid out; the tests only read the
        // first rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void agentsAreListedByRankAndOpenTheirFigures() {
        List<String> first = Host.texts(row(0));
        // The first row is the top-ranked agent, with rank, entry date and phone number.
        assertTrue(first.toString(), first.containsAll(java.util.Arrays.asList("韩经纪", "新房排名：1", "入职时间：2020-01-10", "联系方式：13600000032")));
        assertTrue(Host.texts(row(1)).contains("钱经纪"));

        row(0).performClick();
        AgentDetailActivity agent = host.follow();
        // The detail screen receives the store and agent ids as string extras.
        assertEquals("1", agent.getIntent().getStringExtra("store_id"));
        assertEquals("32", agent.getIntent().getStringExtra("agent_id"));
        // An empty total means the figures have not arrived yet, so the test waits until it has
        // text.
        host.await("the agent's figures", () -> text(agent, R.id.tv_push_total).length() > 0);
        assertEquals("韩经纪", text(agent, R.id.tv_title));
        assertEquals("排名：1", text(agent, R.id.tv_nh_asc));
        // 韩经纪 reported 28 clients, 15 of them visited, 6 dealt
        assertEquals("28", text(agent, R.id.tv_push_total));
        assertEquals("15", text(agent, R.id.tv_visit_total));
        assertEquals("6", text(agent, R.id.tv_tran_total));
    }

    @Test
    public void searchFiltersByNameOrTelAndKeepsEachRowsSexIcon() {
        search("陈");
        // The typed words reach the server unchanged as the search parameter.
        assertEquals("陈", host.server.last("middle/store/agentList").get("search"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.iv_sex).getVisibility()); // 陈超: sex 0

        // A full phone number matches a single agent too, so search covers telephone numbers as
        // well as names.
        search("13910000104");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Host.texts(row(0)).contains("钱丹"));
        // the date the work tab's agent list gives too (entry_time), not the record's last change
        assertTrue(Host.texts(row(0)).contains("入职时间：" + java.time.LocalDate.now().minusDays(63) + " 10:00:00"));
        // A row whose sex is set shows the icon again, so a recycled holder does not keep the
        // hidden state of the earlier result.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_sex).getVisibility());

        search("");
        // An empty search returns all 8 agents.
        assertEquals(8, list.getAdapter().getItemCount());
    }

    private static String text(AgentDetailActivity a, int id) {
        // Reads a view's text as a String so it can be compared with assertEquals.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

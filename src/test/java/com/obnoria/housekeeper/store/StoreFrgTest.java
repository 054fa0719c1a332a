/*
 * Drives the stores tab of MainActivity under Robolectric against the server that Host holds. The
 * test signs in a manager, selects bottom tab 2, and waits for the store list to reach four rows.
 * It then checks the header totals and row texts, clicks the first row, and inspects the intent
 * that click records. A new Host is built before each test and its server stopped after, so tests
 * share no server state.
 */
package com.obnoria.housekeeper.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.store.activites.StoreDetailActivity;
import com.obnoria.housekeeper.store.ety.StoreEty;
import com.obnoria.housekeeper.store.fragments.StoreFrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The stores tab (tab 2 of MainActivity): the store list with its totals, and the way into a store. */
@RunWith(RobolectricTestRunner.class)
public class StoreFrgTest {
    /**
     * Built anew by setUp for every test; its server is stopped in tearDown.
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

    /**
     * Finds the StoreFrg among the fragments held by MainActivity's support fragment manager.
     * Selecting the tab must have attached it first; otherwise the test fails with an
     * AssertionError instead of a later null dereference.
     */
    private static StoreFrg storeFrg(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof StoreFrg) return (StoreFrg) f;
        throw new AssertionError("no StoreFrg");
    }

    @Test
    public void listShowsTheManagersStoresAndTotalsAndOpensAStore() {
        host.signIn("13800000001");
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bnv_bottom)).selectTab(2);
        // Settling lets the tab switch take effect before the fragment's view is read.
        host.settle();
        View tab = storeFrg(main).getView();
        RecyclerView list = tab.findViewById(R.id.rv_list);
        // The list fills only after the server replies, so the test waits for four items, this
        // manager's store count, before reading any text.
        host.await("the store list", () -> list.getAdapter().getItemCount() == 4);

        List<String> texts = Host.texts(tab);
        // stores 1, 3, 4 and 5 are this manager's; they have 8, 9, 0 and 1 agents on the payroll
        assertTrue(texts.toString(), texts.contains("门店总数：4"));
        // 18 is the sum 8 + 9 + 0 + 1 of the payroll counts noted above.
        assertTrue(texts.toString(), texts.contains("经纪人总数：18"));
        assertTrue(texts.toString(), texts.contains("朝阳门店"));
        assertTrue(texts.toString(), texts.contains("负责人：王店长"));
        assertTrue(texts.toString(), texts.contains("联系方式：13900000101"));
        // A store that belongs to another manager must not appear in this manager's list.
        assertTrue(texts.toString(), !texts.contains("浦东门店"));

        // Position 0 is 朝阳门店, store 1, so the click should start StoreDetailActivity with store_id
        // "1" and that same store serialized under "ety".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities on the application's shadow instead of launching
        // them, so the intent is read back here.
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("store_id"));
        assertEquals("朝阳门店", ((StoreEty) next.getSerializableExtra("ety")).getStore_name());
    }
}

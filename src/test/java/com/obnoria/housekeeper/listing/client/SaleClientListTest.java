/*
 * Robolectric tests of the sales client list for rule "101". A client with one house opens the
 * deal detail directly; a client with more houses first picks one in a dialog, and that pick then
 * applies to the detail or the operation menu. chooser() waits for that dialog and lays out its
 * RecyclerView so row holders exist, and houses() gathers their texts. The tests check that the
 * chosen house, and ids tied to it, reach the started intents and the cancel request.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.SaleClientListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaleClientListTest extends ClientScreens {
    /** NewHouseFrg sale_ll1 of a project in distribution. */
    private Activity open() {
        Activity a = host.start(new Intent(host.app, SaleClientListActivity.class).putExtra("rule_id", "101").putExtra("state", 1));
        // Fourteen rows is the full deal list for this rule.
        host.await("deals", () -> Host.count(list(a)) == 14);
        return a;
    }

    /** The houses that the chooser lists, and the chooser's list. */
    private RecyclerView chooser(Activity a) {
        // The dialog may not be showing yet when the click returns, so the wait polls for a
        // showing dialog that already contains mRecyclerView.
        host.await("houses", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = d.findViewById(R.id.mRecyclerView);
        // RecyclerView makes holders only during layout. Measuring and then laying it out at
        // 720×1280 gives the short house lists room, so findViewHolderForAdapterPosition does not
        // return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    private static List<String> houses(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Texts are gathered in adapter order; a position outside the laid-out area would have no
        // holder here.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.addAll(Host.texts(rv.findViewHolderForAdapterPosition(i).itemView));
        return out;
    }

    @Test
    public void aClientWithOneHouseOpensItsDealAndOneWithTwoChoosesFirst() {
        Activity a = open();
        Host.row(a, list(a), RowListTest.find(a, "梁晨")).performClick();
        host.settle();
        Intent direct = next(a);
        assertEquals(DealDetailActivity.class.getName(), direct.getComponent().getClassName());
        // With a single house no chooser appears, and the detail starts with no house_info extra.
        assertNull(direct.getStringExtra("house_info"));
        follow(a);
        Host.row(a, list(a), RowListTest.find(a, "宋佳")).performClick();
        RecyclerView rv = chooser(a);
        // Two houses are listed in order, and picking position 1 passes "5-1-502" with client
        // "22".
        assertEquals("[5-1-501, 5-1-502]", houses(rv).toString());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chosen = next(a);
        assertEquals("5-1-502", chosen.getStringExtra("house_info"));
        assertEquals("22", chosen.getStringExtra("client_id"));
    }

    @Test
    public void theOperationsActOnTheChosenHouse() {
        Activity a = open();
        Host.row(a, list(a), RowListTest.find(a, "罗丹")).findViewById(R.id.tv_operation).performClick();
        // The house is picked before the menu appears; position 0 is her only house.
        chooser(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Arrays.asList("退认购", "转认购", "转签约", "填标签"), Host.choices());
        pick("退认购");
        Activity retreat = follow(a);
        assertTrue(retreat instanceof RetreatActivity);
        click(retreat, R.id.tv_submit);
        host.await("cancel", () -> retreat.isFinishing());
        // The cancel request names sub "101", the subscription of the house picked.
        assertEquals("101", host.server.last("middle/project/client/sub/cancel").get("sub_id"));
        // her only house returned, the refreshed list marks her
        host.await("marked", () -> Host.row(a, list(a), RowListTest.find(a, "罗丹")).findViewById(R.id.iv_status).getVisibility() == View.VISIBLE);

        Host.row(a, list(a), RowListTest.find(a, "梁晨")).findViewById(R.id.tv_operation).performClick();
        chooser(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        // For this client's house the menu offers 录入团购费 in place of 转认购.
        assertEquals(Arrays.asList("退认购", "转签约", "录入团购费", "填标签"), Host.choices());
        pick("录入团购费");
        Intent group = next(a);
        assertEquals(AddGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("301", group.getStringExtra("outward_id"));
        // AddGroupActivity receives the outward_id and house_info of the chosen house.
        assertEquals("3-2-802", group.getStringExtra("house_info"));
    }
}

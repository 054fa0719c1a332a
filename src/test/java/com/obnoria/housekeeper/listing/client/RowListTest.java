/*
 * Robolectric tests of the reservation-stage client list for rule "101", using the ClientScreens
 * helpers and the host's server. open() waits for all ten rows. find() locates a row by an exact
 * client-name text and is shared with SaleClientListTest. operations() taps a row's operation
 * button and returns the menu's choices, or none when the button is hidden. The cancel tests go
 * from a list menu or a detail to RetreatActivity and submit, then check which contract or
 * subscription the server db marks disabled and that the list reloads.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.RowListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RowListTest extends ClientScreens {
    /** NewHouseFrg order_ll1 of a project in distribution. */
    private Activity open() {
        // Only rule_id and state are passed; state 1 is the in-distribution case that the menus
        // below are checked against.
        Activity a = host.start(new Intent(host.app, RowListActivity.class).putExtra("rule_id", "101").putExtra("state", 1));
        // Ten rows is the whole list for this rule. Awaiting the exact count keeps find from
        // failing on rows that have not loaded yet.
        host.await("rows", () -> Host.count(list(a)) == 10);
        return a;
    }

    /**
     * Scans rows top to bottom and returns the first whose texts contain the name as a whole
     * element. A missing name fails the test instead of returning -1.
     */
    static int find(Activity a, String name) {
        for (int i = 0; i < Host.count(list(a)); i++) if (Host.texts(Host.row(a, list(a), i)).contains(name)) return i;
        throw new AssertionError(name + " not listed");
    }

    private String[] operations(Activity a, String name) {
        View op = Host.row(a, list(a), find(a, name)).findViewById(R.id.tv_operation);
        // A hidden button yields an empty array with no click, which is what the returned-house
        // row expects.
        if (op.getVisibility() != View.VISIBLE) return new String[0];
        op.performClick();
        // The choices are those of the menu that the click just opened, in display order.
        return Host.choices().toArray(new String[0]);
    }

    /** The detail's 操作 → 退认购 → 提交, until the form closes. */
    private void retreatSub(Activity detail) {
        // Here the menu is opened by the detail's tv_edit, not by a list row.
        click(detail, R.id.tv_edit);
        pick("退认购");
        Activity retreat = follow(detail);
        click(retreat, R.id.tv_submit);
        // Waiting for the form to finish comes before any db check, which would otherwise race the
        // cancel request.
        host.await("cancel", retreat::isFinishing);
    }

    @Test
    public void listsTheReservedClientsWithTheOperationsOfTheirStage() {
        Activity a = open();
        assertTrue(Host.joined(a.getWindow().getDecorView()), Host.joined(a.getWindow().getDecorView()).contains("预约客户"));
        // The list request carries the rule_id the screen was opened with.
        assertEquals("101", host.server.last("middle/project/getRowList").get("rule_id"));
        // Menus shrink as the client advances. 林峰's reservation offers 退预约, 罗丹's 小定 offers both
        // 退认购 and 转认购, 梁晨's drops 转认购, and 宋佳's contract keeps only 退签约 and 填标签.
        assertArrayEquals(new String[]{"退预约", "转认购", "转签约", "填标签"}, operations(a, "林峰"));
        assertArrayEquals(new String[]{"退认购", "转认购", "转签约", "填标签"}, operations(a, "罗丹")); // 小定
        assertArrayEquals(new String[]{"退认购", "转签约", "填标签"}, operations(a, "梁晨"));
        assertArrayEquals(new String[]{"退签约", "填标签"}, operations(a, "宋佳"));
        assertArrayEquals(new String[0], operations(a, "郑凯")); // house returned
        // The returned-house row shows no menu but does show iv_status.
        assertEquals(View.VISIBLE, Host.row(a, list(a), find(a, "郑凯")).findViewById(R.id.iv_status).getVisibility());
    }

    @Test
    public void cancelsTheContractOfAClientPickedByItsRow() {
        Activity a = open();
        operations(a, "宋佳");
        pick("退签约");
        Activity retreat = follow(a);
        assertTrue(retreat instanceof RetreatActivity);
        // "22" is the contracted client's id, handed to the retreat form from her row.
        assertEquals("22", retreat.getIntent().getStringExtra("client_id"));
        // Counting list loads before the cancel lets the wait below detect the reload that follows
        // it.
        long loads = host.server.calls.stream().filter(c -> c.path.equals("middle/project/getRowList")).count();
        click(retreat, R.id.tv_add_other);
        // The picker result is delivered by hand: a file Uri for "解约协议.pdf", answered to the
        // intent that tv_add_other started.
        org.robolectric.Shadows.shadowOf(retreat).receiveResult(org.robolectric.Shadows.shadowOf(retreat).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(host.file("解约协议.pdf"))));
        // Submit waits until the attachment shows in rcv_other, so it is part of what is sent.
        host.await("uploaded", () -> Host.count(retreat.findViewById(R.id.rcv_other)) == 1);
        click(retreat, R.id.tv_submit);
        host.await("cancel", () -> retreat.isFinishing());
        assertEquals("201", host.server.last("middle/project/client/contract/cancel").get("contract_id"));
        // Cancelling contract "201" sets its disabled_state in the db to "1".
        assertEquals("1", host.server.db.find("client_contracts", "contract_id", "201").get("disabled_state").getAsString());
        // her subscription of 5-1-502 stands: the refreshed list offers her its operations
        host.await("refreshed", () -> host.server.calls.stream().filter(c -> c.path.equals("middle/project/getRowList")).count() > loads);
        host.settle();
        // After the reload her menu is again a subscription's, because only contract 201 was
        // cancelled.
        assertArrayEquals(new String[]{"退认购", "转签约", "填标签"}, operations(a, "宋佳"));
        // the attachment is 5-1-501's: her 5-1-502 detail does not list it
        Activity other = host.start(new Intent(host.app, DealDetailActivity.class).putExtra("client_id", "22").putExtra("house_info", "5-1-502"));
        host.await("detail", () -> Host.joined(other.getWindow().getDecorView()).contains("房号：5-1-502"));
        assertTrue(host.server.last("middle/project/client/enclosure/add").get("enclosure_list").contains("解约协议.pdf"));
        // The enclosure request did carry the file name, yet this house's detail lists no
        // attachment.
        assertEquals(0, Host.count(other.findViewById(R.id.rcv_other)));
        // 5-1-501 given up, her detail opened without a house is 5-1-502's: its 退认购 cancels that sub
        Host.row(a, list(a), find(a, "宋佳")).performClick();
        Activity d = follow(a);
        host.await("detail", () -> Host.joined(d.getWindow().getDecorView()).contains("预约日期：2024-05-22"));
        retreatSub(d);
        // The retreat from that detail disables sub "104", the subscription of the house still
        // held.
        assertEquals("1", host.server.db.find("client_subs", "sub_id", "104").get("disabled_state").getAsString());
    }

    @Test
    public void opensTheReservationDetail() {
        Activity a = open();
        Host.row(a, list(a), find(a, "梁晨")).performClick();
        Activity d = follow(a);
        assertTrue(d instanceof DealDetailActivity);
        host.await("detail", () -> Host.joined(d.getWindow().getDecorView()).contains("预约日期：2024-05-21"));
        String t = Host.joined(d.getWindow().getDecorView());
        // A reservation detail shows its amount but not the order number.
        assertTrue(t, t.contains("预约详情") && t.contains("预约金额：20000") && !t.contains("定单编号：DD20240102"));
        // opened without a house, its 退认购 cancels her subscription
        retreatSub(d);
        // For this client the retreat from a detail opened without a house disables sub "102".
        assertEquals("1", host.server.db.find("client_subs", "sub_id", "102").get("disabled_state").getAsString());
    }
}

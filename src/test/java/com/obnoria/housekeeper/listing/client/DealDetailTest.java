/*
 * Drives DealDetailActivity under Robolectric against the host's test server, starting it with the
 * extras a client list passes and asserting on the joined text of its whole window. Each test
 * opens the screen and waits for the detail to render. It then checks the fields shown, follows an
 * activity the screen started, or reads what the server last received through host.server.last.
 * Screens started later, such as the record list and the contract form, share the same host and
 * server, so whatever one of them posts shows up when the detail is reloaded or reopened.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AddConActivity;
import com.obnoria.housekeeper.listing.activites.DealDetailActivity;
import com.obnoria.housekeeper.listing.activites.RecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.Call;

@RunWith(RobolectricTestRunner.class)
public class DealDetailTest extends ClientScreens {
    /** As SaleClientListActivity opens a client with one house (梁晨, client 21, subscribed) of a project in distribution. */
    private Activity open() {
        // These extras describe a live subscribed client: state 1, both disabled flags 0 and
        // current_state 5, against 6 for the signed client in the second test.
        Activity d = host.start(new Intent(host.app, DealDetailActivity.class).putExtra("state", 1).putExtra("disabled_state", 0)
                .putExtra("deal_disabled_state", 0).putExtra("current_state", 5).putExtra("sub_type", 1).putExtra("is_deal", 1)
                .putExtra("client_id", "21"));
        // The detail arrives asynchronously, so open returns only after the client's name line is
        // on screen; reading the window earlier would find empty fields.
        host.await("detail", () -> Host.joined(d.getWindow().getDecorView()).contains("客户姓名：梁晨"));
        return d;
    }

    @Test
    public void showsTheDealWithItsGroupFeeAndAttachments() {
        Activity d = open();
        String t = Host.joined(d.getWindow().getDecorView());
        // Each label and value pair is matched as a substring of the whole window text, so the
        // order and layout of the blocks are not checked.
        for (String s : new String[]{"预约日期：2024-05-21", "大定信息", "定单编号：DD20240102", "房号：3-2-802", "应收团购费：20000",
                "已收团购费：3000", "待收团购费：15000", "认购书.pdf"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        // The record button starts RecordActivity; follow hands that intent to the host so the
        // record screen is really created, and it must list the 3000 already received.
        click(d, R.id.btn_record);
        Activity record = follow(d);
        assertTrue(record instanceof RecordActivity);
        host.await("record", () -> Host.joined(record.getWindow().getDecorView()).contains("3000元"));
    }

    @Test
    public void everyBlockOfASignedClientIsFilled() {
        // 杨磊 (client 4006): reserved, subscribed and signed; the work tab's deal centre opens it too
        Activity d = host.start(new Intent(host.app, DealDetailActivity.class).putExtra("state", 1).putExtra("disabled_state", 0)
                .putExtra("deal_disabled_state", 0).putExtra("current_state", 6).putExtra("sub_type", 1).putExtra("is_deal", 1)
                .putExtra("client_id", "4006"));
        // The signed block appears only once its data is loaded, so the test waits on the contract
        // number before reading anything else.
        host.await("detail", () -> Host.joined(d.getWindow().getDecorView()).contains("合同编号：QY0806"));
        String t = Host.joined(d.getWindow().getDecorView());
        for (String s : new String[]{"置业顾问：许顾问", "物业类型：住宅", "付款方式：商业贷款", "首付金额：450000"}) assertTrue(s + " in " + t, t.contains(s));
        // No block may render a missing value as the literal text null.
        assertTrue(t, !t.contains("null"));
        // opened without a house, it shows the signed house's records only, not his other subscription's
        assertTrue(t, t.contains("房号：1栋1单元801") && !t.contains("8栋2单元1502"));
    }

    @Test
    public void addsAnAttachment() throws Exception {
        Activity d = open();
        click(d, R.id.btn_enclosure);
        // The attachment button asks for a file through ACTION_GET_CONTENT for result, and the
        // test answers that same request the way a picker would.
        Intent request = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // a file name in UTF-8, kept as sent
        shadowOf(d).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(host.file("合同.pdf"))));
        // Seeing the enclosure call is not enough: settle lets its response be handled, so the
        // list is updated before it is counted.
        host.await("filed", () -> host.server.last("middle/project/client/enclosure/add") != null);
        host.settle();
        Call call = host.server.last("middle/project/client/enclosure/add");
        assertEquals("21", call.get("client_id"));
        assertTrue(call.get("enclosure_list"), call.get("enclosure_list").contains("files/upload/"));
        // The list now holds two rows, the newly filed one included.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rcv_other)).getAdapter().getItemCount());
        // Reopening the detail fetches it from the server again, so finding the new file's name in
        // row 1 shows it was stored, not only added on screen.
        RecyclerView reopened = open().findViewById(R.id.rcv_other);
        assertTrue(Host.rowTexts(reopened, 1).toString(), Host.rowTexts(reopened, 1).contains("合同.pdf"));
    }

    @Test
    public void theStateMenuConvertsToAContractAndTheDetailFollows() {
        Activity d = open();
        click(d, R.id.tv_edit);
        // For a subscribed client, the state menu offers exactly these four actions in this order.
        assertEquals(Arrays.asList("退认购", "转签约", "填标签", "录入团购费"), Host.choices());
        pick("转签约");
        Activity form = follow(d);
        assertTrue(form instanceof AddConActivity);
        // The contract form prefills from the subscription: order number DD20240102 becomes the
        // contract number, and the room carries over.
        host.await("prefill", () -> "DD20240102".equals(((TextView) form.findViewById(R.id.et_num)).getText().toString()));
        assertEquals("3-2-802", ((TextView) form.findViewById(R.id.et_room_num)).getText().toString());
        click(form, R.id.tv_submit);
        // Submitting without a down payment is refused with a toast and leaves the form open.
        assertEquals("请输入首付金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_money1)).setText("450000");
        // The loan is the total minus the down payment, so typing 450000 and getting 1050000 means
        // the prefilled total is 1500000.
        assertEquals("1050000", ((TextView) form.findViewById(R.id.tv_money2)).getText().toString());
        click(form, R.id.tv_submit);
        host.await("signed", () -> form.isFinishing());
        Call con = host.server.last("middle/project/client/contract/add");
        // pay_way and property are sent as numeric codes that come from the prefilled subscription
        // rather than from a pick here.
        assertEquals("2", con.get("pay_way"));
        assertEquals("1", con.get("property"));
        // Once the form finishes, the detail reloads by itself and shows the new contract,
        // numbered after the order.
        host.await("reloaded", () -> Host.joined(d.getWindow().getDecorView()).contains("合同编号：DD20240102"));
        String t = Host.joined(d.getWindow().getDecorView());
        // Each label appears exactly once, so the reload replaces the blocks rather than appending
        // a second copy below them.
        assertEquals(t, t.indexOf("报备："), t.lastIndexOf("报备："));
        assertEquals(t, t.indexOf("认购书.pdf"), t.lastIndexOf("认购书.pdf"));
    }
}

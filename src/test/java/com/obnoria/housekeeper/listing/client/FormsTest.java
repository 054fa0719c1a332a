/*
 * Fills in and submits the client workflow forms: reservation, subscription, small-deposit
 * conversion, contract, group-fee payment and reservation withdrawal. Each form is started with
 * the extras its list screen passes. Most tests first submit too early and assert the validation
 * toast for each missing field in turn. They then complete the form, wait for the activity to
 * finish, and check the server call and the rows the server's db now holds. Several tests then
 * open the project's list with listed and rely on its newest-first order, so the changed client is
 * expected in row 0.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AddConActivity;
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.listing.activites.AddSubActivity;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.RecordActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.RowListActivity;
import com.obnoria.housekeeper.listing.activites.SaleClientListActivity;
import com.obnoria.housekeeper.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;

import server.Call;

@RunWith(RobolectricTestRunner.class)
public class FormsTest extends ClientScreens {
    /**
     * setText still fires the text watchers the form attaches, and the contract test's loan
     * recalculation depends on that.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * After a refused submit, the latest toast is the form's validation message.
     */
    private String submitFor(Activity a) {
        click(a, R.id.tv_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the client's stored row, whose current_state records the stage the forms move it to.
     */
    private JsonObject client(String id) {
        return host.server.db.find("clients", "client_id", id);
    }

    /** The project's list (RowListActivity, SaleClientListActivity) as NewHouseFrg opens it, once it shows n rows. */
    private Activity listed(Class<? extends Activity> screen, int n) {
        // rule_id 101 and state 1 are what NewHouseFrg passes; waiting for an exact count n means
        // the caller's row checks run only once the list has loaded.
        Activity a = host.start(new Intent(host.app, screen).putExtra("rule_id", "101").putExtra("state", 1));
        host.await("listed", () -> Host.count(list(a)) == n);
        return a;
    }

    @Test
    public void reservesAVisitedClient() {
        // VisitClientListActivity 转预约 (周杰, client 9)
        Activity a = host.start(new Intent(host.app, AppointmentActivity.class).putExtra("name", "周杰").putExtra("tel", "13700000009").putExtra("client_id", "9"));
        // Fields are validated in order, so the amount is reported missing before the agent, one
        // message per submit.
        assertEquals("请输入预约金额", submitFor(a));
        type(a, R.id.et_money, "20000");
        assertEquals("请输入签字置业顾问", submitFor(a));
        type(a, R.id.et_agent, "吴顾问");
        click(a, R.id.tv_submit);
        host.await("reserved", a::isFinishing);
        Call row = host.server.last("middle/project/client/row/add");
        // row_time defaults to today, in the format DateUtil.getCurrentTimeD returns.
        assertEquals(DateUtil.getCurrentTimeD(), row.get("row_time"));
        assertEquals("周杰", row.get("name"));
        // Reserving moves the client to stage 4.
        assertEquals("4", client("9").get("current_state").getAsString());
        // The wait for 11 rows includes the new reservation, which is expected in row 0 as the
        // newest.
        Activity rows = listed(RowListActivity.class, 11); // newest reservation first
        assertTrue(Host.texts(Host.row(rows, list(rows), 0)).contains("周杰"));
    }

    @Test
    public void subscribesAReservedClient() {
        // RowListActivity 转认购 (林峰, client 19)
        Activity a = host.start(new Intent(host.app, AddSubActivity.class).putExtra("name", "林峰").putExtra("tel", "137****0019").putExtra("client_id", "19"));
        // The pay way starts at 一次性付款 before any pick, and that default is what ends up stored.
        assertEquals("一次性付款", ((TextView) a.findViewById(R.id.tv_pay_way)).getText().toString());
        // The phone number passed in is masked (137****0019), so the form demands the full number
        // before anything else.
        assertEquals("请补全客户电话", submitFor(a));
        type(a, R.id.et_tel, "13700000019");
        assertEquals("请输入房号", submitFor(a));
        type(a, R.id.et_room_num, "8-2-1501");
        assertEquals("请选择物业类型", submitFor(a));
        click(a, R.id.tv_property);
        pick("住宅");
        // Choosing 住宅 shows the group-fee block with its 20000 fee; the contract test shows that
        // 商铺 hides it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_group_amount).getVisibility());
        assertEquals("20000", ((TextView) a.findViewById(R.id.tv_group_money)).getText().toString());
        click(a, R.id.tv_house_type);
        // The house-type picker lists 无 first, then the types on offer.
        assertEquals(Arrays.asList("无", "三室两厅", "两室一厅"), Host.choices());
        pick("两室一厅");
        click(a, R.id.tv_sub_type);
        pick("小定");
        type(a, R.id.et_area1, "89");
        type(a, R.id.et_total_price, "1300000");
        assertEquals("请输入定金金额", submitFor(a));
        type(a, R.id.et_earnest_money, "20000");
        click(a, R.id.tv_submit);
        host.await("subscribed", a::isFinishing);
        Call sub = host.server.last("middle/project/client/sub/add");
        // The 小定 pick is sent as sub_type 2 but stored by its name.
        assertEquals("2", sub.get("sub_type"));
        assertEquals("两室一厅", sub.get("house_type"));
        JsonObject stored = host.server.db.find("client_subs", "house_info", "8-2-1501");
        assertEquals("小定", stored.get("sub_type").getAsString());
        assertEquals("一次性付款", stored.get("pay_way").getAsString());
        // Subscribing moves the client to stage 5 and files the 20000 group fee as an outward
        // record for the client.
        assertEquals("5", client("19").get("current_state").getAsString());
        assertEquals("20000", host.server.db.find("client_outwards", "client_id", "19").get("money").getAsString());
        // The wait for 15 rows is one full page, with the newest deal in row 0.
        Activity deals = listed(SaleClientListActivity.class, 15); // latest deal first
        assertTrue(Host.texts(Host.row(deals, list(deals), 0)).contains("林峰"));
    }

    @Test
    public void turnsASmallDepositIntoASubscription() {
        // RowListActivity 转认购 of a 小定 (罗丹, client 20)
        Activity a = host.start(new Intent(host.app, AddSubActivity.class).putExtra("from_sub", "1").putExtra("client_id", "20"));
        host.await("prefill", () -> "DD20240101".equals(((TextView) a.findViewById(R.id.et_num)).getText().toString()));
        // Room and deposit type are locked to the small deposit's values, so the submit below
        // needs no further input.
        assertFalse(a.findViewById(R.id.et_room_num).isEnabled());
        assertFalse(a.findViewById(R.id.tv_sub_type).isEnabled());
        click(a, R.id.tv_submit);
        host.await("subscribed", a::isFinishing);
        // The call updates subscription 101 in place, turning its type from 小定 to 大定, instead of
        // adding a new subscription.
        assertEquals("101", host.server.last("middle/project/client/sub/add").get("sub_id"));
        assertEquals("大定", host.server.db.find("client_subs", "sub_id", "101").get("sub_type").getAsString());
    }

    @Test
    public void signsAContractWithTheLoanWorkedOutAsTyped() {
        // VisitClientListActivity 转签约 (周杰, client 9)
        Activity a = host.start(new Intent(host.app, AddConActivity.class).putExtra("name", "周杰").putExtra("tel", "13700000009").putExtra("client_id", "9"));
        // The loan is recomputed whenever the total or the down payment changes: 1500000 − 450000
        // = 1050000, then 1600000 − 450000 = 1150000.
        type(a, R.id.et_room_num, "9-1-201");
        type(a, R.id.et_area1, "120");
        type(a, R.id.et_total_price, "1500000");
        type(a, R.id.et_money1, "450000");
        assertEquals("1050000", ((TextView) a.findViewById(R.id.tv_money2)).getText().toString());
        type(a, R.id.et_total_price, "1600000");
        assertEquals("1150000", ((TextView) a.findViewById(R.id.tv_money2)).getText().toString());
        // a lone decimal point begun in either field leaves the loan as it was
        type(a, R.id.et_money1, ".");
        type(a, R.id.et_total_price, ".");
        assertEquals("1150000", ((TextView) a.findViewById(R.id.tv_money2)).getText().toString());
        // Both values are typed again so the submit below sends a loan of 1150000.
        type(a, R.id.et_total_price, "1600000");
        type(a, R.id.et_money1, "450000");
        assertEquals("请选择物业类型", submitFor(a));
        click(a, R.id.tv_property);
        pick("住宅");
        // Changing the property from 住宅 to 商铺 hides the group-fee block again.
        click(a, R.id.tv_property);
        pick("商铺");
        assertEquals(View.GONE, a.findViewById(R.id.ll_group_amount).getVisibility());
        assertEquals("请选择付款方式", submitFor(a));
        click(a, R.id.tv_pay_way);
        pick("组合贷款");
        click(a, R.id.tv_submit);
        host.await("signed", a::isFinishing);
        Call con = host.server.last("middle/project/client/contract/add");
        // The loan is sent as shown on screen, and 组合贷款 goes as pay_way 4.
        assertEquals("1150000", con.get("loan"));
        assertEquals("4", con.get("pay_way"));
        // Signing moves the client to stage 6.
        assertEquals("6", client("9").get("current_state").getAsString());
        assertEquals(null, host.server.db.find("client_outwards", "client_id", "9")); // 住宅's fee went with it
        Activity deals = listed(SaleClientListActivity.class, 15);
        assertTrue(Host.texts(Host.row(deals, list(deals), 0)).contains("周杰"));
    }

    @Test
    public void recordsAGroupFeePaymentUpToWhatIsDue() {
        // DealDetailActivity 录入团购费 (梁晨's fee)
        Activity a = host.start(new Intent(host.app, AddGroupActivity.class).putExtra("outward_id", "301"));
        host.await("fee", () -> "15000".equals(((TextView) a.findViewById(R.id.et_daishou)).getText().toString()));
        click(a, R.id.tv_submit);
        assertEquals("本次应收金额不能为空", ShadowToast.getTextOfLatestToast());
        // 15001 is one above the pending fee, so it is refused; 5000 is accepted below.
        type(a, R.id.et_amount, "15001");
        click(a, R.id.tv_submit);
        assertEquals("本次应收金额不能大于待收团购费", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_amount, "5000");
        click(a, R.id.tv_submit);
        host.await("paid", a::isFinishing);
        // The amount received rises from 3000 to 8000 after the 5000 payment.
        assertEquals("8000", host.server.db.find("client_outwards", "outward_id", "301").get("receive_num").getAsString());
        Activity record = host.start(new Intent(host.app, RecordActivity.class).putExtra("outward_id", "301"));
        host.await("record", () -> Host.joined(record.getWindow().getDecorView()).contains("8000元"));
        // The record also names who entered the payment.
        assertTrue(Host.joined(record.getWindow().getDecorView()), Host.joined(record.getWindow().getDecorView()).contains("张经理"));
    }

    @Test
    public void withdrawsAReservation() {
        // VisitClientListActivity 退预约 (林峰, client 19)
        Activity a = host.start(new Intent(host.app, RetreatActivity.class).putExtra("type", 1).putExtra("client_id", "19"));
        assertTrue(Host.joined(a.getWindow().getDecorView()), Host.joined(a.getWindow().getDecorView()).contains("退预约"));
        type(a, R.id.et_comment, "客户资金未到位");
        // the form sends the file's name URL-encoded: it is shown and kept decoded, as the last part of its path
        click(a, R.id.tv_add_other);
        // The attachment button starts a picker for result; answering it uploads the file, and the
        // list shows one row once the upload returns.
        Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(host.file("解约协议.pdf"))));
        host.await("uploaded", () -> Host.count(a.findViewById(R.id.rcv_other)) == 1);
        assertTrue(Host.rowTexts(a.findViewById(R.id.rcv_other), 0).toString(),
                Host.rowTexts(a.findViewById(R.id.rcv_other), 0).contains("解约协议.pdf"));
        click(a, R.id.tv_submit);
        host.await("withdrawn", a::isFinishing);
        // Submit posts the cancel with the typed reason and files the attachment in a separate
        // call.
        assertEquals("客户资金未到位", host.server.last("middle/project/client/row/cancel").get("disabled_reason"));
        String filed = host.server.last("middle/project/client/enclosure/add").get("enclosure_list");
        // The stored path ends in the decoded name, followed by the quote that closes its JSON
        // string.
        assertTrue(filed, filed.contains("/解约协议.pdf\""));
        // Withdrawing returns the client to stage 3.
        assertEquals("3", client("19").get("current_state").getAsString());
        // the reservation list keeps the withdrawn one, at its stage before the reservation
        Activity rows = listed(RowListActivity.class, 10);
        // RowListTest.find locates the client's row by name because its position is not fixed, and
        // the badge shows the earlier stage 到访.
        assertTrue(Host.texts(Host.row(rows, list(rows), RowListTest.find(rows, "林峰"))).contains("到访"));
    }
}

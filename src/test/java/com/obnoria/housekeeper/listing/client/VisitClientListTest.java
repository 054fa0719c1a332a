/*
 * Robolectric tests of the paged visit list for rule "101". open(state) waits for the first page
 * of 15 rows, and loadAll() scrolls twice for the older pages. The local find() matches an exact
 * client-name text, so clients beyond page one need loadAll first. The tests cover the list
 * request's parameters, the today and date-range filters, the menus for each client stage, hidden
 * menus when state is 0, the detail intent's extras, and the path from the status badge through
 * ToSubActivity and RuleActivity to a stored deal.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AppointmentActivity;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.listing.activites.RuleActivity;
import com.obnoria.housekeeper.listing.activites.ToSubActivity;
import com.obnoria.housekeeper.listing.activites.VisitClientListActivity;
import com.obnoria.housekeeper.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;

import server.Call;

@RunWith(RobolectricTestRunner.class)
public class VisitClientListTest extends ClientScreens {
    /** NewHouseFrg visit_ll1 of a project in distribution (state 1). */
    private Activity open(int state) {
        // state is taken as a parameter so the same opener serves the state 0 test, where every
        // menu must be hidden.
        Activity a = host.start(new Intent(host.app, VisitClientListActivity.class).putExtra("rule_id", "101").putExtra("state", state));
        // The first page holds 15 rows; waiting on the exact count keeps find away from a
        // half-filled list.
        host.await("page 1", () -> Host.count(list(a)) == 15);
        return a;
    }

    /** Scrolls the list to its end for pages 2 and 3, the older visits (44 in all). */
    private void loadAll(Activity a) {
        loadMore(a);
        host.await("page 2", () -> Host.count(list(a)) == 30);
        loadMore(a);
        // 44 = 15 + 15 + 14, so the third page is the last and short; each loadMore has to land
        // before the next count is awaited.
        host.await("page 3", () -> Host.count(list(a)) == 44);
    }

    private int find(Activity a, String name) {
        // Same scan as RowListTest.find, over this screen's list; a missing name fails the test.
        for (int i = 0; i < Host.count(list(a)); i++) if (Host.texts(Host.row(a, list(a), i)).contains(name)) return i;
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void listsTheVisitsByPageWithLabels() {
        Activity a = open(1);
        // The page request carries the rule_id the screen was opened with.
        assertEquals("101", host.server.last("middle/project/getVisitList").get("rule_id"));
        loadAll(a);
        String labelled = String.join("|", Host.texts(Host.row(a, list(a), find(a, "陈静"))));
        // The row's texts are joined with "|" so the message shows the whole row; the label and
        // the visit time must both be in that one row.
        assertTrue(labelled, labelled.contains("意向强") && labelled.contains("2024-05-05 14:00:00"));
    }

    @Test
    public void todaysCountAndTheDateDialogFilterByVisitTime() {
        // The db is changed before the screen opens, so client "10"'s visit time is today. With
        // start and end both today, exactly one row matches.
        host.server.db.find("clients", "client_id", "10").addProperty("visit_time", DateUtil.getDateToday() + " 10:00:00");
        // NewHouseFrg visit_ll3: today to today
        Activity a = host.start(new Intent(host.app, VisitClientListActivity.class).putExtra("rule_id", "101")
                .putExtra("start_time", DateUtil.getDateToday()).putExtra("end_time", DateUtil.getDateToday()).putExtra("state", 1));
        host.await("today", () -> Host.count(list(a)) == 1);
        assertTrue(Host.texts(Host.row(a, list(a), 0)).contains("吴霞"));
        // iv_date opens the range dialog; settle lets it show before it is fetched as the latest
        // dialog.
        click(a, R.id.iv_date);
        host.settle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.start_time)).setText("2024-05-20");
        ((TextView) d.findViewById(R.id.end_time)).setText("2024-05-22");
        // The start and end are written straight into the dialog's text views, without using a
        // picker, before tv_enter applies them.
        d.findViewById(R.id.tv_enter).performClick();
        // Three visits fall in the chosen range.
        host.await("range", () -> Host.count(list(a)) == 3);
        Call call = host.server.last("middle/project/getVisitList");
        assertEquals("2024-05-20", call.get("start_time"));
        // A new range asks for page "1" again rather than continuing from the earlier page.
        assertEquals("1", call.get("page"));
    }

    @Test
    public void theRowOperationsFollowTheClientsStage() {
        Activity a = open(1);
        loadAll(a);
        Host.row(a, list(a), find(a, "周杰")).findViewById(R.id.tv_operation).performClick(); // visited (state 3)
        // A visited client (state 3) is offered reservation, subscription, contract and labels.
        assertEquals(Arrays.asList("转预约", "转认购", "转签约", "填标签"), Host.choices());
        pick("转预约");
        Intent i = next(a);
        assertEquals(AppointmentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("周杰", i.getStringExtra("name"));
        // The appointment form gets the client's name and id "9" from the row.
        assertEquals("9", i.getStringExtra("client_id"));
        follow(a);
        Host.row(a, list(a), find(a, "林峰")).findViewById(R.id.tv_operation).performClick(); // reserved (state 4)
        assertEquals(Arrays.asList("退预约", "转认购", "转签约", "填标签"), Host.choices());
        pick("退预约");
        assertEquals(RetreatActivity.class.getName(), next(a).getComponent().getClassName());
        // The reservation retreat is started with type 1.
        assertEquals(1, next(a).getIntExtra("type", 0));
        follow(a);
        // a disabled visit has no operations
        assertEquals(View.GONE, Host.row(a, list(a), find(a, "何平")).findViewById(R.id.tv_operation).getVisibility());
    }

    @Test
    public void aProjectOutOfDistributionOffersNoOperations() {
        Activity a = open(0);
        // With state 0, every row on the first page hides its menu.
        for (int i = 0; i < Host.count(list(a)); i++) assertEquals(View.GONE, Host.row(a, list(a), i).findViewById(R.id.tv_operation).getVisibility());
        // The returned-house badge still shows even though the menu is hidden.
        assertEquals(View.VISIBLE, Host.row(a, list(a), find(a, "郑凯")).findViewById(R.id.iv_status).getVisibility());
    }

    @Test
    public void opensTheVisitDetailWithTheRowsStates() {
        Activity a = open(1);
        loadAll(a);
        Host.row(a, list(a), find(a, "林峰")).performClick();
        Intent i = next(a);
        assertEquals(RowDetailActivity.class.getName(), i.getComponent().getClassName());
        // The detail intent copies the row's current_state 4 and the list's state 1 with the
        // client id.
        assertEquals(4, i.getIntExtra("current_state", 0));
        assertEquals(1, i.getIntExtra("state", 0));
        assertEquals("19", i.getStringExtra("client_id"));
    }

    @Test
    public void theStatusBadgeOpensTheDealFormWithItsRule() {
        Activity a = open(1);
        loadAll(a);
        Host.row(a, list(a), find(a, "周杰")).findViewById(R.id.tv_status).performClick();
        Activity form = follow(a);
        assertTrue(form instanceof ToSubActivity);
        assertTrue(Host.joined(form.getWindow().getDecorView()), Host.joined(form.getWindow().getDecorView()).contains("周杰"));
        click(form, R.id.tv_commit);
        // Committing before a house is entered is refused with a toast, and the form stays.
        assertEquals("请填写房间信息！", ShadowToast.getTextOfLatestToast());
        click(form, R.id.tv_rule);
        Activity rules = follow(form);
        assertTrue(rules instanceof RuleActivity);
        // The rule list holds two rules and is requested for project "1".
        host.await("rules", () -> Host.count(list(rules)) == 2);
        assertEquals("1", host.server.last("middle/work/deal/ruleList").get("project_id"));
        Host.row(rules, list(rules), 1).performClick();
        // The rule screen's result code and intent are passed back by hand to the form's pending
        // request, through receiveResult.
        org.robolectric.Shadows.shadowOf(form).receiveResult(
                org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(rules).getResultCode(), org.robolectric.Shadows.shadowOf(rules).getResultIntent());
        // The chosen rule's text now shows on the form.
        assertTrue(Host.joined(form.getWindow().getDecorView()), Host.joined(form.getWindow().getDecorView()).contains("包销/周甲方/13633330001"));
        ((TextView) form.findViewById(R.id.et_house)).setText("7-1-301");
        click(form, R.id.tv_property);
        pick("住宅");
        ((TextView) form.findViewById(R.id.et_build_size)).setText("100");
        ((TextView) form.findViewById(R.id.et_inner_size)).setText("80");
        ((TextView) form.findViewById(R.id.et_price)).setText("2000000");
        ((TextView) form.findViewById(R.id.et_first_price)).setText("600000");
        // The remaining price is derived as price minus first payment: 2000000 − 600000 = 1400000,
        // shown as a double, "1400000.0".
        assertEquals("1400000.0", ((TextView) form.findViewById(R.id.et_ohter_price)).getText().toString());
        click(form, R.id.tv_payway);
        pick("组合贷款");
        ((TextView) form.findViewById(R.id.tv_sub_time)).setText("2024-06-01");
        click(form, R.id.tv_commit);
        host.await("deal", () -> form.isFinishing());
        Call deal = host.server.last("middle/work/deal");
        assertEquals("9", deal.get("client_id"));
        assertEquals("118", deal.get("rule_id"));
        // The deal uses rule "118", picked from row 1, and moves client 9's current_state in the
        // db to "6".
        assertEquals("6", host.server.db.find("clients", "client_id", "9").get("current_state").getAsString());
    }
}

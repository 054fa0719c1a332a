/*
 * Tests the pending-confirmation detail screen, opened with a client_id and a need_confirm extra,
 * and the screens it leads to: valid and invalid confirmation, visited and not-visited marking,
 * copying and links. Host.manager gives the host. open starts a detail for one report, and record
 * reads that report back from the server's database so tests can check what a submission stored.
 * Confirmation screens are started from the intent the detail asked for. Their result is then
 * handed back with receiveResult, and the first request recorded after that must be the detail's
 * reload.
 */
package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlActivity;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerEffectiveActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerInvailActivity;
import com.obnoria.housekeeper.work.activites.NhPushClientDetailActivity;
import com.obnoria.housekeeper.work.activites.NhSignInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 待确认详情, as the pending list opens it, and the valid / invalid confirmations it leads to. */
@RunWith(RobolectricTestRunner.class)
public class NHARonlineDetailTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private NHARonlineDetailActivity open(String clientId, String needConfirm) {
        // need_confirm is always passed as a string: "null" for reports opened without a pending
        // confirmation, "1" for one awaiting it.
        return host.start(new Intent(host.app, NHARonlineDetailActivity.class)
                .putExtra("need_confirm", needConfirm).putExtra("client_id", clientId));
    }

    private static List<String> texts(Activity a) {
        // Collects texts from the whole decor view, so labels anywhere on the screen count.
        return Host.texts(a.getWindow().getDecorView());
    }

    private JsonObject record(String id) {
        // Reads the stored JSON for a report from the server's database rather than the screen.
        return server.Routes.client(host.server.db, id);
    }

    private Intent next() {
        // Each call takes the next activity started on the application.
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void pendingReportWithItsCountdownAndChecks() {
        NHARonlineDetailActivity d = open("1001", "null");
        // containsAll ignores order and any other texts on the screen.
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("报备编号：1001", "项目名称：保利中央公园",
                "项目地址：北京市朝阳区建国路32号", "客户性别：男")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_time).getVisibility());
        assertTrue(((TextView) d.findViewById(R.id.survey_day)).getText().toString().endsWith("天"));
        // No text under ll_time may be "天" on its own, so the unit must be part of the survey_day
        // text.
        assertTrue(Host.texts(d.findViewById(R.id.ll_time)).stream().noneMatch("天"::equals));
        assertEquals(View.GONE, d.findViewById(R.id.ll_sign).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_check).getVisibility());

        d = open("1004", "null");   // recommend_check 0: no countdown
        // With no countdown, tv_check is shown instead.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_check).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_time).getVisibility());

        d = open("1008", "null");   // phone checked, with the reporter's photo and an adviser
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("确认人：张经理", "确认结果：可带看", "置业顾问：吴顾问")));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_photo).getVisibility());
        Host.tap(d.findViewById(R.id.ll_photo));
        // The photo opens as an intent whose data is the server's base URL plus the file path.
        assertEquals(host.server.url() + "files/img/photo.jpg", next().getDataString());

        d = open("9999", "null");   // no such report
        assertEquals("无效信息！", ShadowToast.getTextOfLatestToast());
        // An unknown report shows a toast and the detail finishes.
        assertTrue(d.isFinishing());
    }

    @Test
    public void validConfirmationPassesOnAndReloadsTheDetail() {
        NHARonlineDetailActivity d = open("1003", "1");
        assertTrue(texts(d).containsAll(java.util.Arrays.asList("确认状态：确认中", "置业顾问：周顾问", "到访人数：2人")));
        Host.tap(d.findViewById(R.id.tv_enter));
        Host.tap("客户有效");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        // Request code 20. The invalid path must use the same code so both results return the same
        // way.
        assertEquals(20, asked.requestCode);
        Intent effective = asked.intent;
        NhCustomerEffectiveActivity e = host.start(effective);
        // The hint 请选择 means a next confirmer is required; submitting without one shows a toast
        // and the screen stays open.
        assertEquals("请选择", ((TextView) e.findViewById(R.id.tv_agent)).getHint().toString());
        Host.tap(e.findViewById(R.id.tv_sub));
        assertEquals("请选择下一确认人！", ShadowToast.getTextOfLatestToast());
        Host.tap(e.findViewById(R.id.tv_agent));
        // Index 1 of the picker list; this confirmer's id, 12, is what the sign request must
        // carry.
        Host.pick(1);
        assertEquals("刘总监 13600000012", ((TextView) e.findViewById(R.id.tv_agent)).getText().toString());
        ((EditText) e.findViewById(R.id.et_comment)).setText("已核实到访");
        Host.tap(e.findViewById(R.id.tv_sub));
        host.await("confirmed", e::isFinishing);
        assertEquals("12", host.server.last("middle/sign/value").get("agent_id"));
        // The record's sign array gains a second entry, for the second confirmer.
        assertEquals("第二确认人", record("1003").getAsJsonArray("sign").get(1).getAsJsonObject().get("group_name").getAsString());
        // The call count before the result is handed back, so calls.get(loads) is the first
        // request made after it.
        int loads = host.server.calls.size();
        // Passes the effective screen's result code and data to the detail's result handling.
        shadowOf(d).receiveResult(effective, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        host.settle();
        assertEquals("middle/work/broker/waitConfirmDetail", host.server.calls.get(loads).path);

        // the last confirmer: no one to pass on to, the report becomes a visited one
        e = host.start(new Intent(host.app, NhCustomerEffectiveActivity.class).putExtra("client_id", "1010"));
        // For report 1010 the hint reads 无需选择, and submitting without a pick finishes the screen.
        assertEquals("无需选择", ((TextView) e.findViewById(R.id.tv_agent)).getHint().toString());
        Host.tap(e.findViewById(R.id.tv_sub));
        host.await("confirmed", e::isFinishing);
        // The record's view state becomes "value" and its current_state becomes 3.
        assertEquals("value", server.Routes.view(host.server.db, record("1010")).get("state").getAsString());
        assertEquals(3, record("1010").get("current_state").getAsInt());   // 确认有效
        // decided now, after its visit
        JsonArray steps = record("1010").getAsJsonArray("process");
        // The newest step is the last entry of process, and its time must start with today's date.
        JsonObject decided = steps.get(steps.size() - 1).getAsJsonObject();
        assertEquals("确认有效", decided.get("process_name").getAsString());
        assertTrue(decided.get("time").getAsString().startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void invalidConfirmationNeedsReasonAndComment() {
        NHARonlineDetailActivity d = open("1003", "1");
        assertEquals(View.VISIBLE, d.findViewById(R.id.btm).getVisibility());
        Host.tap(d.findViewById(R.id.tv_enter));
        Host.tap("客户无效");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        assertEquals("started for a result, as 客户有效 is", 20, asked.requestCode);
        NhCustomerInvailActivity inv = host.start(asked.intent);
        assertEquals(NhCustomerInvailActivity.class, inv.getClass());
        Host.tap(inv.findViewById(R.id.tv_sub));
        // Reason is checked before comment: the first submit asks for a reason, the second for a
        // comment.
        assertEquals("请选择无效原因！", ShadowToast.getTextOfLatestToast());
        Host.tap(inv.findViewById(R.id.tv_reason));
        // Index 2 of the reason list.
        Host.pick(2);
        Host.tap(inv.findViewById(R.id.tv_sub));
        assertEquals("请填写备注！", ShadowToast.getTextOfLatestToast());
        ((EditText) inv.findViewById(R.id.et_comment)).setText("客户否认到访");
        Host.tap(inv.findViewById(R.id.tv_sub));
        host.await("invalid", inv::isFinishing);
        assertEquals("disabled", server.Routes.view(host.server.db, record("1003")).get("state").getAsString());
        // This path stores disabled_state 3; the not-visited path below sends 1.
        assertEquals(3, record("1003").get("disabled_state").getAsInt());
        int loads = host.server.calls.size();
        shadowOf(d).receiveResult(asked.intent, shadowOf(inv).getResultCode(), shadowOf(inv).getResultIntent());
        host.settle();
        assertEquals("the detail reloads", "middle/work/broker/waitConfirmDetail", host.server.calls.get(loads).path);
        assertEquals("decided: no 确认 bar", View.GONE, d.findViewById(R.id.btm).getVisibility());
    }

    @Test
    public void visitedOrNotVisited() {
        NHARonlineDetailActivity d = open("1002", "null");
        Host.tap(d.findViewById(R.id.tv_enter));
        Host.tap("客户已到访");
        Intent visit = next();
        assertEquals(NHRagentvialidlActivity.class.getName(), visit.getComponent().getClassName());
        // The visit screen gets the masked phone, tel_complete_state 2 and the project id.
        assertEquals("139****5678", visit.getStringExtra("client_tel"));
        assertEquals(2, visit.getIntExtra("tel_complete_state", 0));
        assertEquals("1", visit.getStringExtra("project_id"));

        d = open("1006", "null");
        Host.tap(d.findViewById(R.id.tv_enter));
        Host.tap("客户未到访");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The not-visited dialog needs a visit time, confirmed with 确定, and a reason from the
        // radio group before it submits.
        Host.tap(dialog.findViewById(R.id.tv_visit_time));
        Host.tap("确定");
        Host.tap(((RadioGroup) dialog.findViewById(R.id.rg_reason)).getChildAt(0));
        Host.tap(dialog.findViewById(R.id.dialog_listing_enter));
        host.await("not visited", d::isFinishing);
        // The detail finishes with result code 18.
        assertEquals(18, shadowOf(d).getResultCode());
        assertEquals("1", host.server.last("middle/client/confirmDisabled").get("disabled_state"));
        assertEquals("disabled", server.Routes.view(host.server.db, record("1006")).get("state").getAsString());
        assertFalse("a client who did not come has no visit time", record("1006").has("visit_time"));
        assertEquals("nor the 到访 step it was reported with", 1, record("1006").getAsJsonArray("process").size());
    }

    @Test
    public void copyHelpersAndLinks() {
        NHARonlineDetailActivity d = open("1003", "1");
        // Both copies go to the system clipboard, so each check reads its primary clip.
        ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        Host.tap(d.findViewById(R.id.tv_copy));
        assertEquals(record("1003").get("copy_content").getAsString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // A long click on the phone copies the record's tel and shows its own toast.
        d.findViewById(R.id.tv_client_tel).performLongClick();
        assertEquals(record("1003").get("tel").getAsString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功复制客户电话到粘贴板", ShadowToast.getTextOfLatestToast());

        Host.tap(d.findViewById(R.id.tv_need));
        Intent need = next();
        assertEquals(NeedDetailActivity.class.getName(), need.getComponent().getClassName());
        assertEquals("1003", need.getStringExtra("client_id"));
        Host.tap(d.findViewById(R.id.tv_confirm_need_info));
        assertEquals(NhPushClientDetailActivity.class.getName(), next().getComponent().getClassName());
        Host.tap(d.findViewById(R.id.tv_sign_info));
        // The sign-info intent is started as a screen so its content can be read, showing the
        // first confirmer and their status.
        NhSignInfoActivity sign = host.start(next());
        assertTrue(texts(sign).containsAll(java.util.Arrays.asList("第一确认人", "确认中", "周顾问/13600000501")));
    }
}

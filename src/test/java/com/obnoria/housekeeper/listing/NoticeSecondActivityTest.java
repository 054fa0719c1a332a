/*
 * Covers the report's second step, which is reached only by filling and submitting the first step
 * in stepTwo. It checks what the submit sends to middle/project/client/visit/add, what the server
 * stores for the new client, and how that client then shows on other screens. REPORTED is fixed
 * once when the class loads and is typed straight into the first step's date field, so the stored
 * create_time and the detail screen can be compared with it. One test reports through a looked-up
 * agent, with an adviser and a visit photo; the other reports through a typed-in agent on a
 * project that has no adviser.
 */
package com.obnoria.housekeeper.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.NoticeActivity;
import com.obnoria.housekeeper.listing.activites.NoticeSecondActivity;
import com.obnoria.housekeeper.listing.activites.PushClientListActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.work.activites.NHagentRecommendActivity;
import com.obnoria.housekeeper.base.Constants;

import org.devio.takephoto.model.TImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Call;
import server.Routes;

/** The customer report's second step (NoticeSecondActivity), reached through the first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeSecondActivityTest {
    /** The 报备时间 picked on the form: a minute ago. */
    private static final String REPORTED = java.time.LocalDateTime.now().minusMinutes(1)
            .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:00"));
    /**
     * Built fresh per test by Host.manager(); tearDown stops its server.
     */
    private Host host;
    /**
     * The first step stays open beneath the second; dialog() reads its fragments, and the submit
     * test asserts that it finishes too.
     */
    private NoticeActivity first;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** Step 1 filled for a project whose customer photo is not required, with the agent typed in or looked up. */
    private NoticeSecondActivity stepTwo(int project, String agentTel) {
        // rule_id is 100 plus the project id, as the project screen passes it.
        first = host.start(new Intent(host.app, NoticeActivity.class).putExtra("rule_id", "" + (100 + project))
                .putExtra("project_id", "" + project));
        // The first step's photo rule must have been asked before its views are used.
        host.await("the photo rule", () -> host.server.last("middle/project/advicer") != null);
        Host.tap(first.findViewById(R.id.tv_recommend_person));
        // Chooser index 0 is the look-up dialog and index 1 is the typed-in one, so a null
        // agentTel means a typed-in agent.
        Host.pick(agentTel == null ? 1 : 0);
        if (agentTel == null) {
            ((EditText) dialog().findViewById(R.id.et_tel)).setText("13711112222");
            ((EditText) dialog().findViewById(R.id.et_company)).setText("顺达地产");
            ((EditText) dialog().findViewById(R.id.et_name)).setText("蒋经纪");
        } else {
            ((EditText) dialog().findViewById(R.id.et_tel)).setText(agentTel);
            // The look-up has answered once the dialog shows a name; submitting earlier would find
            // no agent.
            host.await("the agent", () -> ((TextView) dialog().findViewById(R.id.tv_name)).getText().length() > 0);
        }
        Host.tap(dialog().findViewById(R.id.tv_submit));
        // Lets the agent change's follow-up request answer before the form is filled.
        host.settle();
        ((EditText) first.findViewById(R.id.et_name)).setText("邓女士");
        int[] phone = {R.id.etPhone1, R.id.etPhone2, R.id.etPhone3, R.id.etPhone4, R.id.etPhone5, R.id.etPhone6,
                R.id.etPhone7, R.id.etPhone8, R.id.etPhone9, R.id.etPhone10, R.id.etPhone11};
        // No photo is picked, so stepTwo only gets past next on a project whose customer photo is
        // not required (3 and 6 here).
        for (int i = 0; i < phone.length; i++) ((EditText) first.findViewById(phone[i])).setText("13512345678".substring(i, i + 1));
        ((TextView) first.findViewById(R.id.tv_recommend_date)).setText(REPORTED);
        Host.tap(first.findViewById(R.id.tv_next));
        // follow starts the NoticeSecondActivity intent the first step started; settle lets its
        // own requests answer.
        NoticeSecondActivity second = host.follow();
        host.settle();
        return second;
    }

    private android.view.View dialog() {
        // Keeps the last DialogFragment of the first step, the one just opened.
        Fragment last = null;
        for (Fragment f : first.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) last = f;
        return last.getView();
    }

    private static String text(android.app.Activity a, int id) {
        // Works for EditText fields too, since EditText is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void submittedReportReachesTheProject() throws Exception {
        // Project 3 with agent 31 looked up by phone.
        NoticeSecondActivity a = stepTwo(3, "13600000031");
        // The defaults before any choice: 1 visitor and purpose 改善.
        assertEquals("1人", text(a, R.id.vis_num));
        assertEquals("改善", text(a, R.id.buy_purpose));
        Host.tap(a.findViewById(R.id.vis_num));
        // Visitor choice index 2 gives 3人 and is sent as visit_num "3".
        Host.pick(2);
        assertEquals("3人", text(a, R.id.vis_num));
        Host.tap(a.findViewById(R.id.buy_purpose));
        // Purpose index 0 is 自住, sent as buy_purpose "1".
        Host.pick(0);
        assertEquals("自住", text(a, R.id.buy_purpose));
        Host.tap(a.findViewById(R.id.iv_advicer));
        // Adviser index 0 is 许顾问, sent with id 43.
        Host.pick(0);
        assertEquals("许顾问", text(a, R.id.et_advicer));

        Host.tap(a.findViewById(R.id.src1));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The visit photo is asked for with request code 1266, unlike the first step's codes.
        assertEquals(1266, asked.requestCode);
        File jpg = File.createTempFile("visit", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(jpg.getPath(), TImage.FromType.OTHER));
        // The picture returns as the picker returns it: RESULTCODE_CANMERA with an "images" list.
        shadowOf(a).receiveResult(asked.intent, Constants.RESULTCODE_CANMERA, new Intent().putExtra("images", images));
        host.await("the visit photo", () -> host.server.last("middle/file/upload") != null);
        host.settle();

        ((EditText) a.findViewById(R.id.et_signatory1)).setText("王一");
        // The add button opens a second signatory field; the names are sent joined by a comma:
        // "王一,李二".
        Host.tap(a.findViewById(R.id.report_add_phone));
        ((EditText) a.findViewById(R.id.et_signatory2)).setText("李二");
        Host.tap(a.findViewById(R.id.sub));
        // The submit is sent to middle/project/client/visit/add; settle lets its answer be
        // handled.
        host.await("the report", () -> host.server.last("middle/project/client/visit/add") != null);
        host.settle();
        Call report = host.server.last("middle/project/client/visit/add");
        assertEquals("3", report.get("project_id"));
        assertEquals("邓女士", report.get("name"));
        assertEquals("13512345678", report.get("tel"));
        assertEquals("31", report.get("actual_agent_id"));
        // With an agent id known, no agent name is sent.
        assertEquals(null, report.get("actual_agent_name"));
        assertEquals("3", report.get("visit_num"));
        assertEquals("王一,李二", report.get("signatory"));
        assertEquals("1", report.get("buy_purpose")); // 自住
        assertEquals("43", report.get("property_advicer_wish_id"));
        assertEquals("许顾问", report.get("property_advicer_wish"));
        assertTrue(report.get("visit_img_url").startsWith("files/upload/"));
        // Success shows a toast and finishes both steps.
        assertTrue(ShadowToast.showedToast("报备成功"));
        assertTrue(a.isFinishing());
        assertTrue(first.isFinishing());
        List<JsonObject> clients = host.server.db.table("clients");
        // The newest row in the seeded clients table is the one this report added.
        JsonObject added = clients.get(clients.size() - 1);
        assertEquals("邓女士", added.get("name").getAsString());
        // Routes.view derives the client's state from the stored row; a new report reads "wait".
        assertEquals("wait", Routes.view(host.server.db, added).get("state").getAsString());
        assertEquals(REPORTED, added.get("create_time").getAsString());
        // The second process entry carries the visit time that was sent.
        assertEquals("its visit is stepped", report.get("visit_time"), added.getAsJsonArray("process").get(1).getAsJsonObject().get("time").getAsString());
        // newest first in the project's 报备 list, as its tile opens it, and listed in its manager's (the signed-in one's) 待确认
        PushClientListActivity push = host.start(new Intent(host.app, PushClientListActivity.class).putExtra("rule_id", "103"));
        assertTrue(Host.rowTexts(push.findViewById(R.id.recyclerview), 0).containsAll(Arrays.asList("邓女士",
                "联系电话：13512345678", "报备人：钱经纪/13600000031/朝阳门店")));
        NHagentRecommendActivity review = host.start(new Intent(host.app, NHagentRecommendActivity.class));
        RecyclerView pending = Host.shown(review).findViewById(R.id.rv_list);
        int row = 0;
        while (!Host.rowTexts(pending, row).contains("邓女士")) row++;
        // The pending row shows the stored client_id and project 3's name.
        assertTrue(Host.rowTexts(pending, row).containsAll(Arrays.asList("报备编号：" + added.get("client_id").getAsString(), "报备项目：万科城")));
        // its detail reads the manager signed in as who reported it for the agent found
        Host.row(pending, row).performClick();
        // The row asked for its detail with startActivityForResult, and that intent is started
        // here.
        android.app.Activity detail = host.start(shadowOf(review).getNextStartedActivityForResult().intent);
        // The source reads as a report made for the agent, naming the signed-in user by name and
        // phone.
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("报备来源：代为报备(张经理/13800000001)"));
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("报备时间：" + REPORTED));
    }

    @Test
    public void agentWithoutAccountIsSentByNameAndAdviserMayBeMissing() {
        // Project 6 with a typed-in agent, who has no account id.
        NoticeSecondActivity a = stepTwo(6, null);
        Host.tap(a.findViewById(R.id.iv_advicer));
        // The adviser button only toasts when the project has no adviser, and the report can still
        // be sent.
        assertEquals("该项目暂未设置置业顾问！", ShadowToast.getTextOfLatestToast());
        Host.tap(a.findViewById(R.id.sub));
        host.await("the report", () -> host.server.last("middle/project/client/visit/add") != null);
        Call report = host.server.last("middle/project/client/visit/add");
        // Without an id, the agent goes by name, phone and company instead.
        assertEquals(null, report.get("actual_agent_id"));
        assertEquals("蒋经纪", report.get("actual_agent_name"));
        assertEquals("13711112222", report.get("actual_agent_tel"));
        assertEquals("顺达地产", report.get("actual_agent_company"));
        assertEquals(null, report.get("property_advicer_wish_id"));
        // its visit information names no adviser
        host.settle();
        List<JsonObject> clients = host.server.db.table("clients");
        // The detail screen is opened by the new client's id from the last table row.
        android.app.Activity row = host.start(new Intent(host.app, RowDetailActivity.class)
                .putExtra("client_id", clients.get(clients.size() - 1).get("client_id").getAsString()));
        host.await("the detail", () -> Host.texts(row.getWindow().getDecorView()).contains("客户姓名：邓女士"));
        // The adviser label shows with nothing after it.
        assertTrue(Host.texts(row.getWindow().getDecorView()).contains("置业顾问："));
    }
}

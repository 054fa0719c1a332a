/*
 * Robolectric tests for the visited and invalid report details and the pages they open: sign info,
 * client info, requirements, labels, group purchase, follow-ups and visit photos. The tests run
 * with Robolectric's native graphics mode, and setUp grants storage permissions before any screen
 * starts. Screens are started directly with the extras their lists would pass; valid builds those
 * extras for the visited detail from the server's view of the record. Results are checked on
 * screen, in the requests the server received and in its db records.
 */
package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AddGroupActivity;
import com.obnoria.housekeeper.work.activites.AddTagActivity;
import com.obnoria.housekeeper.work.activites.NHRinvalidDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRvalidDetailActivity;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;
import com.obnoria.housekeeper.work.activites.NhPushClientDetailActivity;
import com.obnoria.housekeeper.work.activites.NhSignInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The visited and invalid report details, and the client pages they lead to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportDetailTest {
    /**
     * The harness with the application and the fake server; reassigned before every test.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
        // Granted once here, before any screen starts, so every test runs with storage access.
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * The raw client record from the server db.
     */
    private JsonObject record(String id) {
        return server.Routes.client(host.server.db, id);
    }

    /**
     * Pops the next start recorded on the application; each call consumes one start.
     */
    private Intent next() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    /**
     * All texts under the activity's decor view.
     */
    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    /** The visited detail as the visited list opens it, with the report's stage as the list shows it. */
    private NHRvalidDetailActivity valid(String id, String currentState) {
        // The derived view supplies start, deal_disabled_state and outward_id; disabled_state and
        // tag are fixed at 0.
        JsonObject r = server.Routes.view(host.server.db, record(id));
        return host.start(new Intent(host.app, NHRvalidDetailActivity.class).putExtra("state", r.get("start").getAsInt())
                .putExtra("disabled_state", 0).putExtra("deal_disabled_state", r.get("deal_disabled_state").getAsInt())
                .putExtra("current_state", currentState).putExtra("client_id", id)
                .putExtra("outward_id", r.get("outward_id").getAsInt()).putExtra("tag", 0));
    }

    @Test
    public void invalidReportDetail() {
        NHRinvalidDetailActivity d = host.start(new Intent(host.app, NHRinvalidDetailActivity.class)
                .putExtra("tag", 1).putExtra("client_id", "3001"));
        // Report 3001 was visited and then judged invalid, so its detail shows both the invalid
        // reason and the visit data.
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("无效类型：号码重复", "无效描述：与已有客户号码重复", "确认信息：确认不通过",
                "置业顾问：周顾问", "判重结果：不可带看", "报备编号：3001", "到访人数：1人")));
        Host.tap(d.findViewById(R.id.tv_sign_info));
        // The sign-info page is started from the intent the detail queued, so the confirmers shown
        // belong to 3001.
        NhSignInfoActivity sign = host.start(next());
        assertTrue(texts(sign).toString(), texts(sign).containsAll(Arrays.asList("第一确认人", "确认不通过", "客户否认")));
        Host.tap(d.findViewById(R.id.tv_confirm_need_info));
        assertEquals(NhPushClientDetailActivity.class.getName(), next().getComponent().getClassName());

        d = host.start(new Intent(host.app, NHRinvalidDetailActivity.class).putExtra("tag", 1).putExtra("client_id", "3002"));
        // Report 3002 was never visited, so its visit panel is gone.
        assertEquals("not visited: no visit panel", View.GONE, d.findViewById(R.id.ll_vis).getVisibility());
        // Started with no client_id at all, the sign-info page finds no first confirmer and says
        // so in a toast.
        host.start(new Intent(host.app, NhSignInfoActivity.class));   // a report nobody signed yet
        assertEquals("第一确认人还未确认！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitedReportDetailWithLabelsAndCopy() {
        NHRvalidDetailActivity d = valid("2001", "到访");
        assertTrue(texts(d).containsAll(Arrays.asList("报备编号：2001", "确认信息：确认通过", "置业顾问：周顾问",
                "到访：2024-05-02 15:00:00", "判重结果：可带看")));
        RecyclerView labels = d.findViewById(R.id.recy_label);
        // Report 2001 has exactly one label, showing its note, who added it and when.
        assertEquals(1, Host.count(labels));
        assertTrue(Host.rowTexts(labels, 0).containsAll(Arrays.asList("意向强", "首付约90万", "添加人：张经理", "添加时间：2024-06-03 10:00:00")));
        Host.tap(d.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        Host.tap(d.findViewById(R.id.iv_visit_pic));
        // The visit photo opens as a viewer intent whose data is the image path resolved against
        // the server's base URL.
        assertEquals(Uri.parse(host.server.url() + "files/img/visit.jpg"), next().getData());
        Host.tap(d.findViewById(R.id.tv_confirm_need_info));
        // The client-info page opened from the detail shows the report's purchase purpose, visitor
        // count and wanted area.
        NhPushClientDetailActivity need = host.start(next());
        assertTrue(texts(need).toString(), texts(need).containsAll(Arrays.asList("置业目的：投资", "到访人数：1人", "意向面积：100㎡")));
    }

    @Test
    public void stateMenuOpensTheForms() {
        NHRvalidDetailActivity d = valid("2001", "到访");
        Host.tap(d.findViewById(R.id.tv_edit));
        // Host.pick(3) picks the fourth entry of the state menu, which opens the label form.
        Host.pick(3);
        Intent tag = next();
        assertEquals(AddTagActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("2001", tag.getStringExtra("client_id"));
        // a 小定 with a group purchase
        d = valid("2010", "小定");
        Host.tap(d.findViewById(R.id.tv_edit));
        // For a 小定 report the fifth entry opens the group purchase form, passing outward_id on as
        // the string "303" although valid() supplied an int.
        Host.pick(4);
        Intent group = next();
        assertEquals(AddGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("303", group.getStringExtra("outward_id"));
        d = valid("2002", "确认有效");   // no deal allowed: no menu
        // Report 2002 allows no deal, so the edit button is gone.
        assertEquals(View.GONE, d.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void followUpsWithAnOptionalFile() {
        NHRvalidDetailActivity d = valid("2001", "到访");
        RecyclerView follows = d.findViewById(R.id.recy_follow);
        // Follow-ups start collapsed to one row; ll_more expands them to two and its label turns
        // to "收起".
        assertEquals(1, Host.count(follows));
        Host.tap(d.findViewById(R.id.ll_more));
        assertEquals(2, Host.count(follows));
        assertEquals("收起", ((TextView) d.findViewById(R.id.tv_more)).getText().toString());

        Host.tap(d.findViewById(R.id.tv_add_follow));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap(dialog.findViewById(R.id.image));
        // The image slot opens a content picker started for a result; the chosen file comes back
        // through receiveResult and may be a PDF.
        Intent pick = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(d).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(host.file("plan.pdf"))));
        host.settle();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("带客户看样板间");
        Host.tap(dialog.findViewById(R.id.tv_enter));
        // The saved follow-up brings the list to three, with the new one first and its file link
        // shown.
        host.await("follow-ups", () -> Host.count(follows) == 3);
        assertTrue(host.server.last("middle/project/client/follow/add").get("file_url").endsWith("plan.pdf"));
        assertEquals(View.VISIBLE, Host.row(follows, 0).findViewById(R.id.tv_file).getVisibility());

        Host.tap(d.findViewById(R.id.tv_add_follow));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("电话回访");
        Host.tap(dialog.findViewById(R.id.tv_enter));
        host.await("follow-ups", () -> Host.count(follows) == 4);
        // Without a chosen file the request has no file_url parameter at all, so the lookup gives
        // null.
        assertNull(host.server.last("middle/project/client/follow/add").get("file_url"));
    }

    @Test
    public void visitPhotosUploadedAgain() {
        NHRvalidDetailActivity d = valid("2003", "排号");
        Host.tap(d.findViewById(R.id.btn_pic));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The photo slot is filled through host.photo before the dialog is submitted.
        Host.tap(dialog.findViewById(R.id.iv_verify_pic));
        host.photo(d);
        // Remembers how many requests were made so far, so only those after the submit are
        // searched for the detail reload.
        int loads = host.server.calls.size();
        Host.tap(dialog.findViewById(R.id.tv_enter));
        host.settle();
        String url = host.server.last("middle/project/client/addVisitImg").get("verify_img_url");
        // The uploaded photo's server path is sent as verify_img_url and stored on record 2003.
        assertTrue(url.startsWith("files/upload/"));
        assertEquals(url, record("2003").get("verify_img_url").getAsString());
        // The detail reloads itself by calling valueDetail again after the upload.
        assertTrue(host.server.calls.subList(loads, host.server.calls.size()).stream()
                .anyMatch(c -> c.path.equals("middle/work/broker/valueDetail")));
    }

    @Test
    public void extraRequirements() {
        NeedDetailActivity n = host.start(new Intent(host.app, NeedDetailActivity.class).putExtra("client_id", "1001"));
        RecyclerView rv = n.findViewById(R.id.rv_list);
        // Each row shows one requirement as a name and its value.
        assertEquals(Arrays.asList("购房预算", "300万"), Host.rowTexts(rv, 0));
        assertEquals(Arrays.asList("关注点", "学区,交通"), Host.rowTexts(rv, 1));
        n = host.start(new Intent(host.app, NeedDetailActivity.class).putExtra("client_id", "1002"));
        // Client 1002 has no requirements, and the single row is the empty view.
        assertEquals(1, Host.count(n.findViewById(R.id.rv_list)));   // the empty view
    }

    @Test
    public void labelsSelectedWithTheirNotes() {
        AddTagActivity a = host.start(new Intent(host.app, AddTagActivity.class).putExtra("client_id", "2001"));
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Report 2001 is offered three labels; row 0's note is prefilled from its existing label,
        // and row 1's note field is marked required.
        assertEquals(3, Host.count(rv));
        assertEquals("首付约90万", ((EditText) Host.row(rv, 0).findViewById(R.id.et_content)).getText().toString());
        assertEquals("情况说明(必填)", ((EditText) Host.row(rv, 1).findViewById(R.id.et_content)).getHint().toString());
        // Selecting 预算不足 without a note makes saving fail with a toast naming that label.
        Host.tap(Host.row(rv, 1).findViewById(R.id.tv_tag));   // 预算不足, its note required
        Host.tap(a.findViewById(R.id.tv_save));
        assertEquals("预算不足标签情况说明为必填", ShadowToast.getTextOfLatestToast());
        ((EditText) Host.row(rv, 1).findViewById(R.id.et_content)).setText("本周内定房");
        Host.tap(Host.row(rv, 0).findViewById(R.id.tv_tag));   // 意向强 off
        // Binding the rows again, as scrolling would, must not lose the choices and notes typed so
        // far.
        rv.getAdapter().notifyDataSetChanged();   // the rows bound again, as scrolling does, keep the choices
        Host.row(rv, 0);
        Host.tap(a.findViewById(R.id.tv_save));
        // A successful save finishes the form.
        host.await("saved", a::isFinishing);
        JsonArray sent = JsonParser.parseString(host.server.last("middle/project/client/follow/addLable").get("content")).getAsJsonArray();
        // The label content is sent as a JSON array in one parameter; here it has three entries.
        assertEquals(3, sent.size());
        // The first broadcast after saving is visit_list_refresh.
        assertEquals(Arrays.asList("visit_list_refresh"), Arrays.asList(shadowOf(host.app).getBroadcastIntents().get(0).getAction()));
        NHRvalidDetailActivity d = valid("2001", "到访");
        // The visited detail opened afterwards shows the new label with its note and who added it.
        assertTrue(Host.rowTexts(d.findViewById(R.id.recy_label), 0).containsAll(Arrays.asList("预算不足", "本周内定房", "添加人：张经理")));

        a = host.start(new Intent(host.app, AddTagActivity.class).putExtra("client_id", "2002"));
        Host.tap(a.findViewById(R.id.tv_save));
        // Report 2002 with nothing selected is refused with a toast, and the form stays open.
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}

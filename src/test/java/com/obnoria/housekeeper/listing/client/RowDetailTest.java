/*
 * Drives the visit-detail screen in Robolectric through the ClientScreens helpers and the host's
 * server, whose recorded calls and db rows the assertions read. Each test starts the screen with
 * the extras of a visit-list row and waits until the client's name is rendered. It then checks the
 * window text, the intents the screen starts, or what reached the server. The photo test needs its
 * steps in order: a camera result, the upload, and only then the save. The labels test goes from
 * the operation menu into the tag editor and reads the stored labels back from the db.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.PicDetailActivity;
import com.obnoria.housekeeper.listing.activites.RowDetailActivity;
import com.obnoria.housekeeper.work.activites.AddTagActivity;

import org.devio.takephoto.model.TImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import server.Call;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowDetailTest extends ClientScreens {
    /** As VisitClientListActivity opens a visited client's row (陈静, client 5) of a project in distribution. */
    private Activity open() {
        // Opens client "5", which three of the four tests use as their fixture.
        return open("5", "陈静");
    }

    private Activity open(String clientId, String name) {
        // Only client_id varies between callers; the other extras fix state 1, current_state 2 and
        // is_deal 1, with both disabled flags at 0.
        Activity d = host.start(new Intent(host.app, RowDetailActivity.class).putExtra("state", 1).putExtra("disabled_state", 0)
                .putExtra("deal_disabled_state", 0).putExtra("current_state", 2).putExtra("sub_type", 0).putExtra("is_deal", 1)
                .putExtra("client_id", clientId));
        // Returning before the "客户姓名：" line holds the name would let the assertions run before the
        // detail request has filled the screen.
        host.await("detail", () -> Host.joined(d.getWindow().getDecorView()).contains("客户姓名：" + name));
        return d;
    }

    @Test
    public void showsTheVisitWithItsProcessAndLabels() {
        Activity d = open();
        String t = Host.joined(d.getWindow().getDecorView());
        // Each fragment must appear in the joined text of the whole window, and the failure
        // message carries that text so a miss shows what was rendered.
        for (String s : new String[]{"报备编号：5", "到访人数：2人", "所属公司：安居房产", "确认人：周驻场", "失效时间：2024-07-01",
                "到访：2024-05-05 14:00:00", "意向强", "已看样板间"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        // The intent that next(d) reads, started by the tv_need click, must carry the same
        // client_id "5".
        click(d, R.id.tv_need);
        assertEquals("5", next(d).getStringExtra("client_id"));

        // a visit that is not found: its pictures open nothing
        Activity gone = host.start(new Intent(host.app, RowDetailActivity.class).putExtra("client_id", "999999"));
        // Clearing the queued starts means the null check sees only what the picture click starts,
        // not the tv_need intent or this screen's own start.
        shadowOf(host.app).clearNextStartedActivities();
        click(gone, R.id.iv_visit_pic);
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void aVisitWithoutItsOwnConfirmationReadsTheClientTheManagerAndTheReportsLimit() {
        // 王芳 (client 4002) visited; her record gives no confirmed name, phone, confirmer or time limit
        Activity d = open("4002", "王芳");
        // The expected limit is yesterday plus 30 days, that is 29 days after today, with "
        // 10:01:00" appended. If today is day D, the line must read D+29 at 10:01:00.
        String limit = java.time.LocalDate.now().minusDays(1).plusDays(30) + " 10:01:00";
        for (String s : new String[]{"客户姓名：王芳", "客户电话：13800130002", "置业顾问：吴顾问", "确认人：张经理",
                "确认人电话：13800000001", "失效时间：" + limit, "到访：" + java.time.LocalDate.now() + " 00:00:03"}) {
            // Host.texts returns a list, so each string must equal one whole text element rather
            // than be a substring of it.
            assertTrue(s, Host.texts(d.getWindow().getDecorView()).contains(s));
        }
        String t = Host.joined(d.getWindow().getDecorView());
        // A field shown as the word "null", or a request path that ends in "null", fails these two
        // checks.
        assertTrue(t, !t.contains("null"));
        assertTrue(host.server.calls.stream().noneMatch(c -> c.path.endsWith("null")));
        // a report still pending but with its visit time (孙娜, 1003) is a visit too
        d = open("1003", "孙娜");
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("客户电话：13900037111"));
    }

    @Test
    public void uploadsTheVisitPhoto() throws Exception {
        Activity d = open();
        // btn_pic shows a dialog; its iv_visit_pic view starts the picker for a result, and the
        // latest dialog is the one just shown.
        click(d, R.id.btn_pic);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_visit_pic).performClick();
        // The request intent is kept so that the fake result answers that same request.
        Intent request = shadowOf(d).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("visit", ".jpg");
        // Three bytes are enough, because only the file's path travels in the TImage.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(photo.getPath(), TImage.FromType.CAMERA));
        // The photo comes back under Constants.RESULTCODE_CANMERA, with an "images" extra that
        // holds the one TImage.
        shadowOf(d).receiveResult(request, Constants.RESULTCODE_CANMERA, new Intent().putExtra("images", images));
        host.await("upload", () -> host.server.last("middle/file/upload") != null);
        host.settle();
        // tv_enter is pressed only after the upload call is seen and the looper has settled, so
        // the save can carry the uploaded path.
        dialog.findViewById(R.id.tv_enter).performClick();
        host.await("saved", () -> host.server.last("middle/project/client/addVisitImg") != null);
        host.settle();
        Call call = host.server.last("middle/project/client/addVisitImg");
        // The saved visit_img_url is the relative path under "files/upload/", not the local temp
        // path.
        assertTrue(call.get("visit_img_url").startsWith("files/upload/"));
        click(d, R.id.iv_visit_pic);
        // The picture view then opens PicDetailActivity with the full URL: Constants.BASE_API_URL
        // followed by the saved relative path.
        assertEquals(Constants.BASE_API_URL + call.get("visit_img_url"), next(d).getStringExtra("url"));
        assertEquals(PicDetailActivity.class.getName(), next(d).getComponent().getClassName());
    }

    @Test
    public void editsTheLabels() {
        Activity d = open();
        click(d, R.id.tv_edit);
        // A visited client's menu offers these four choices, the same list VisitClientListTest
        // expects for a visited row.
        assertEquals(Arrays.asList("转预约", "转认购", "转签约", "填标签"), Host.choices());
        pick("填标签");
        Activity tags = follow(d);
        assertTrue(tags instanceof AddTagActivity);
        // The editor shows three labels for this project; the one at row 1 requires a note.
        host.await("labels", () -> Host.count(list(tags)) == 3);
        android.view.View label = Host.row(tags, list(tags), 1);
        label.findViewById(R.id.tv_tag).performClick(); // 预算不足, its note is required
        click(tags, R.id.tv_save);
        // Saving with that tag picked and no note shows the required-note toast, and the editor
        // stays open.
        assertEquals("预算不足标签情况说明为必填", ShadowToast.getTextOfLatestToast());
        ((EditText) label.findViewById(R.id.et_content)).setText("首付差十万");
        click(tags, R.id.tv_save);
        // With the note typed, the save finishes the editor.
        host.await("saved", () -> tags.isFinishing());
        // The labels are read from the server db through the client view, so the check covers what
        // was stored, not what the screen shows.
        String labels = server.Routes.view(host.server.db, server.Routes.client(host.server.db, "5")).get("labels").toString();
        // The new note sits beside the existing "已看样板间" label, so the save added to the client's
        // labels instead of replacing them.
        assertTrue(labels, labels.contains("首付差十万") && labels.contains("已看样板间"));
    }
}

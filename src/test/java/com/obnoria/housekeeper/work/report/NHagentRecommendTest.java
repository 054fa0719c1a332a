/*
 * Robolectric tests that drive the report review screen against the fake server that Host.manager
 * sets up. They cover the pending tab with paging, search, row taps and its state menus, the
 * not-visited dialog, the visited and not-visited tabs, and looking up a report from a scanned QR
 * code. Each test starts the activity in setUp and finds rows in whichever fragment is visible. It
 * checks the intents the screen starts, the parameters of the last request to a server path, and
 * the records held in the server's db. Each test gets its own host in setUp, and tearDown stops
 * that host's server.
 */
package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.zxing.client.android.CaptureActivity;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.RetreatActivity;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlActivity;
import com.obnoria.housekeeper.work.activites.NHRinvalidDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRvalidDetailActivity;
import com.obnoria.housekeeper.work.activites.NHagentRecommendActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerEffectiveActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerInvailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 报备审核 (WorkFrg rl_push): the pending, visited and not-visited reports. */
@RunWith(RobolectricTestRunner.class)
public class NHagentRecommendTest {
    /**
     * The harness giving the application, the fake server with its db and the waiting helpers;
     * reassigned before every test.
     */
    private Host host;
    private NHagentRecommendActivity screen;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
        screen = host.start(new Intent(host.app, NHagentRecommendActivity.class));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * The tabs' fragments all use the rv_list id, so only visibility tells which list is on
     * screen; the last visible fragment wins, and the result is null while none is visible.
     */
    private RecyclerView list() {
        RecyclerView found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // getView is only read for a visible fragment, whose view has already been created.
            if (f.isVisible()) found = f.getView().findViewById(R.id.rv_list);
        }
        return found;
    }

    /**
     * Selects a tab and returns its list once it holds the expected number of rows, so callers
     * start from a loaded page; tab(1, 15) waits for the first 15 visited reports.
     */
    private RecyclerView tab(int position, int rows) {
        XTabLayout tabs = screen.findViewById(R.id.xtablayout_house_report);
        tabs.getTabAt(position).select();
        // Lets the tab's fragment switch run before list() looks, otherwise list() could return
        // the previous tab's RecyclerView.
        host.settle();
        RecyclerView rv = list();
        host.await("tab " + position, () -> Host.count(rv) == rows);
        return rv;
    }

    /**
     * Pops the next start recorded on the application, so each call consumes one start and a
     * second call sees the following one, or null.
     */
    private Intent next() {
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void pendingReportsPageAndSearch() {
        RecyclerView rv = list();
        // The first page holds 15 rows; scrolling to the end asks for page 2, which brings the
        // list to 28, so page 2 adds 13.
        host.await("pending reports", () -> Host.count(rv) == 15);
        assertTrue(Host.rowTexts(rv, 0).containsAll(java.util.Arrays.asList("报备编号：4001", "报备项目：翠湖天地", "项目地址：北京市朝阳区建国路8号")));
        // The "以到访为准" text appears only for a report without recommend_check: row 0 (4001) shows
        // it and row 5 (1020) does not.
        assertTrue(Host.rowTexts(rv, 0).contains("以到访为准"));   // 4001: no recommend_check
        assertFalse(Host.rowTexts(rv, 5).contains("以到访为准"));   // 1020
        Host.scrollToEnd(rv);
        host.await("page 2", () -> Host.count(rv) == 28);
        // The server's last waitConfirm request carries page "2", showing the scroll requested the
        // next page rather than a reload.
        assertEquals("2", host.server.last("middle/work/butter/waitConfirm").get("page"));

        EditText search = screen.findViewById(R.id.et_search);
        // Typing a term reloads the list through the same endpoint with a search parameter; only
        // report 1003 matches it.
        Host.enter(search, "1003");
        host.await("search", () -> Host.count(rv) == 1);
        assertEquals("1003", host.server.last("middle/work/butter/waitConfirm").get("search"));
    }

    @Test
    public void pendingRowOpensDetailThatReloadsTheList() {
        RecyclerView rv = list();
        host.await("pending reports", () -> Host.count(rv) == 15);
        Host.scrollToEnd(rv);
        host.await("page 2", () -> Host.count(rv) == 28);
        // Row 21 sits on the second page, so the list must be scrolled first; it is report 1005.
        Host.row(rv, 21).performClick();
        // The detail is started for a result, which is what lets the list react when it returns.
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NHARonlineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1005", detail.getStringExtra("client_id"));
        // For this report the row passes need_confirm on as the text "null" rather than a missing
        // extra.
        assertEquals("null", detail.getStringExtra("need_confirm"));
        // 1005's time is up: the detail flushes, returns 18 and the list reloads without it
        Activity d = host.start(detail);
        host.await("flushed", () -> d.isFinishing());
        // Robolectric does not route the finished detail's result back by itself; receiveResult
        // hands its code and intent to the list, which then reloads.
        shadowOf(screen).receiveResult(detail, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        host.await("reloaded", () -> Host.count(rv) == 15);
        Host.scrollToEnd(rv);
        // After the reload page 2 holds 12 rows instead of 13, so the total is 27 and row 21 is no
        // longer 1005.
        host.await("page 2", () -> Host.count(rv) == 27 && !Host.rowTexts(rv, 21).contains("报备编号：1005"));
    }

    @Test
    public void pendingStateChoices() {
        RecyclerView rv = list();
        host.await("pending reports", () -> Host.count(rv) == 15);
        Host.scrollToEnd(rv);
        host.await("page 2", () -> Host.count(rv) == 28);
        // need_confirm "1": the manager says whether the client is valid
        Host.row(rv, 23).findViewById(R.id.tv_state).performClick();
        Host.tap("客户有效");
        // The valid choice is read as a start for result on the screen, while the invalid choice
        // below is read from the application's queue.
        Intent effective = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NhCustomerEffectiveActivity.class.getName(), effective.getComponent().getClassName());
        assertEquals("1003", effective.getStringExtra("client_id"));
        Host.row(rv, 23).findViewById(R.id.tv_state).performClick();
        Host.tap("客户无效");
        Intent invalid = next();
        assertEquals(NhCustomerInvailActivity.class.getName(), invalid.getComponent().getClassName());
        // need_confirm "0": no action; none: visited or not
        assertEquals(View.INVISIBLE, Host.row(rv, 20).findViewById(R.id.tv_state).getVisibility());   // 1006
        Host.row(rv, 27).findViewById(R.id.tv_state).performClick();
        Host.tap("客户已到访");
        Intent visit = next();
        assertEquals(NHRagentvialidlActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("1001", visit.getStringExtra("client_id"));
        // The expected phone number comes from the seeded server record rather than a literal, so
        // the check holds whatever number the db holds.
        assertEquals(server.Routes.client(host.server.db, "1001").get("tel").getAsString(), visit.getStringExtra("client_tel"));
        assertEquals(1, visit.getIntExtra("tel_complete_state", 0));
        assertEquals("4", visit.getStringExtra("project_id"));
        assertTrue(visit.getBooleanExtra("wish", false));
    }

    @Test
    public void notVisitedDialogMarksTheReportInvalid() {
        RecyclerView rv = list();
        host.await("pending reports", () -> Host.count(rv) == 15);
        Host.row(rv, 0).findViewById(R.id.tv_state).performClick();
        Host.tap("客户未到访");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Host.tap("确定");
        assertEquals("请选择到访时间！", ShadowToast.getTextOfLatestToast());
        // Tapping the visit time opens a picker; its "确定" accepts the current time.
        Host.tap(dialog.findViewById(R.id.tv_visit_time));
        Host.tap("确定");   // the time picker, at now
        host.settle();
        // After the picker, the search for "确定" is limited to the dialog's own decor view so it
        // finds the dialog's button.
        Host.tap(Host.find(dialog.getWindow().getDecorView(), "确定"));
        assertEquals("请选择无效原因！", ShadowToast.getTextOfLatestToast());
        // The second radio child is the "客户未到访" reason, which the server receives as
        // disabled_state "2".
        Host.tap(((RadioGroup) dialog.findViewById(R.id.rg_reason)).getChildAt(1));   // 客户未到访
        Host.tap(Host.find(dialog.getWindow().getDecorView(), "确定"));
        // The page still has 15 rows after the reload because the next report fills the gap, so
        // the test also checks that 4001 has left row 0.
        host.await("reloaded", () -> Host.count(rv) == 15 && !Host.rowTexts(rv, 0).contains("报备编号：4001"));
        assertEquals("2", host.server.last("middle/client/confirmDisabled").get("disabled_state"));
        // The server's view of 4001 now reports the disabled state.
        assertEquals("disabled", server.Routes.view(host.server.db, server.Routes.client(host.server.db, "4001")).get("state").getAsString());
    }

    @Test
    public void visitedReportsWithTheirOperations() {
        // Tab 1 is the visited list; rows show the stage and an operation button.
        RecyclerView rv = tab(1, 15);
        assertTrue(Host.rowTexts(rv, 0).containsAll(java.util.Arrays.asList("报备编号：4002", "到访", "操作")));
        // Row 6 (4010) has is_deal 0 and no operation button at all.
        assertEquals(View.GONE, Host.row(rv, 6).findViewById(R.id.tv_operation).getVisibility());   // 4010: is_deal 0
        Host.scrollToEnd(rv);
        // Page 2 brings the visited list to 30 rows.
        host.await("page 2", () -> Host.count(rv) == 30);
        // 排号 (4005): 退预约 / 转认购 / 转签约 / 填标签
        Host.row(rv, 3).findViewById(R.id.tv_operation).performClick();
        // Host.pick(0) picks the first menu entry, 退预约, which opens the retreat form with type 1
        // for report 4005.
        Host.pick(0);
        Intent retreat = next();
        assertEquals(RetreatActivity.class.getName(), retreat.getComponent().getClassName());
        assertEquals(1, retreat.getIntExtra("type", 0));
        assertEquals("4005", retreat.getStringExtra("client_id"));
        Host.row(rv, 0).performClick();
        Intent detail = next();
        assertEquals(NHRvalidDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("到访", detail.getStringExtra("current_state"));
        // The detail gets the row's stage text, state 1 and tag 0; the not-visited tab passes tag
        // 1 instead.
        assertEquals(1, detail.getIntExtra("state", 0));
        assertEquals(0, detail.getIntExtra("tag", -1));
    }

    @Test
    public void notVisitedReports() {
        RecyclerView rv = tab(2, 15);
        assertTrue(Host.rowTexts(rv, 0).toString(), Host.rowTexts(rv, 0).contains("报备编号：4008"));
        // The last text on a not-visited row is its invalid time, seeded eight days before today,
        // so the expected date is computed from LocalDate.now.
        assertTrue(Host.rowTexts(rv, 0).get(Host.rowTexts(rv, 0).size() - 1).startsWith("失效时间：" + java.time.LocalDate.now().minusDays(8)));
        Host.row(rv, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NHRinvalidDetailActivity.class.getName(), detail.getComponent().getClassName());
        // This detail is started for a result and carries tag 1.
        assertEquals(1, detail.getIntExtra("tag", 0));
        assertEquals("4008", detail.getStringExtra("client_id"));
        // never visited: its detail shows why and when it was decided invalid, and no visit
        Activity d = host.start(detail);
        host.await("the detail", () -> Host.texts(d.getWindow().getDecorView()).contains("无效描述：与已有客户号码重复"));
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("无效时间：" + java.time.LocalDate.now().minusDays(8) + " 10:07:00"));
        // Report 4008 was never visited, so the visit panel is gone from the detail.
        assertEquals(View.GONE, d.findViewById(R.id.ll_vis).getVisibility());
    }

    @Test
    public void scannedCodeOpensTheReport() {
        // The camera permission is granted before the scan icon is tapped.
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
        Host.tap(screen.findViewById(R.id.iv_rq));
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Drops the same capture start from the application's queue, so the later next() returns
        // the detail and not the scanner.
        next();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = host.start(scan);
        // The capture screen is driven through its text field and "确定" button, so no camera frames
        // are needed.
        Host.find(capture.getWindow().getDecorView(), EditText.class).setText(code("1003"));
        Host.find(capture.getWindow().getDecorView(), "确定").performClick();
        // The capture result goes back by hand, as with the detail above.
        shadowOf(screen).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        host.settle();
        // The screen decodes the scanned text back to client id 1003 and asks needInfo about it
        // before opening anything.
        assertEquals("1003", host.server.last("middle/client/needInfo").get("client_id"));
        Intent detail = next();
        assertEquals(NHARonlineDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Here need_confirm is "1", unlike the "null" passed when the list opens 1005.
        assertEquals("1", detail.getStringExtra("need_confirm"));
        assertEquals("1003", detail.getStringExtra("client_id"));
        // a code of another manager's report
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code("1101")));
        host.settle();
        assertEquals("您不能处理该信息！", ShadowToast.getTextOfLatestToast());
        // Besides the toast, nothing is started, so the queue is empty.
        assertNull(next());
    }

    /** The client QR code of a client id, as MyMD5Util decodes it. */
    private static String code(String clientId) {
        // Encodes the UTF-8 bytes of "client_id:" plus the id as URL-safe Base64 without line
        // breaks or padding; "client_id:1003" is 14 bytes, which gives 19 characters once the
        // single "=" is dropped.
        return android.util.Base64.encodeToString(("client_id:" + clientId).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
    }
}

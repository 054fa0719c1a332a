/*
 * Drives the messages tab of MainActivity under Robolectric against the host's in-process server,
 * checking paging, refresh, the unread badge, deletion and what each kind of message row does when
 * tapped. Each test signs in with an account whose fixture decides the list (13800000001 has rows,
 * 13800000002 has none), starts MainActivity and waits for the first list request before touching
 * any row. The helpers scroll a position into view, tap views inside rows, find dialog entries by
 * their exact text and read the server's recorded calls, so a test can check both what was sent
 * and what the list then shows. Server state lasts for the whole test, so later row positions
 * assume the rows removed by earlier steps are gone.
 */
package com.obnoria.housekeeper.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.base.WebActivity;
import com.obnoria.housekeeper.message.activities.AgainComeExamineActivity;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerEffectiveActivity;
import com.obnoria.housekeeper.work.activites.NhCustomerInvailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberWaitActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Call;

/** The messages tab (MsgFrg, tab 0 of MainActivity) with MsgMultiAdapter and the dialogs it opens. */
@RunWith(RobolectricTestRunner.class)
public class MsgFrgTest {
    /**
     * A new Host comes from setUp for each test; main and list stay null until open runs, so every
     * row helper needs open first.
     */
    private Host host;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // A fresh Host per test keeps one test's deletions and decisions from reaching the next;
        // tearDown stops its server.
        host = new Host();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private void open(String account) {
        host.signIn(account);
        main = host.start(new Intent(host.app, MainActivity.class));
        list = main.findViewById(R.id.rv_list);
        // Waits for the first list request, so the row count is not read before any page has been
        // asked for.
        host.await("the first page", () -> host.server.last("middle/message/work/list") != null);
        host.settle();
    }

    /** The row at the adapter position, scrolled into view. */
    private View row(int position) {
        // Scrolling only requests a layout; idling the main looper runs it, so the holder for the
        // position exists before the lookup.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // fails with the position named instead of a NullPointerException.
        assertTrue("row " + position + " shown", h != null);
        return h.itemView;
    }

    private void tap(int position, int id) {
        row(position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view with the text in the dialog shown last. */
    private static void choose(String text) {
        // Uses the most recently created dialog, so it must follow the tap that opened the wanted
        // dialog and not some other dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(text + " offered", d.isShowing());
        View v = find(d.getWindow().getDecorView(), text);
        assertTrue(text + " offered", v != null);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the words,
     * checking the view before its children; it gives null when nothing matches, which the
     * confirmer test asserts on.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private Call awaitCall(String path) {
        // The condition already holds once any call to this path exists, so this waits only for a
        // path's first call in a test; a later call needs its own wait, as the store rejection
        // does.
        host.await(path, () -> host.server.last(path) != null);
        host.settle();
        return host.server.last(path);
    }

    private int listCalls() {
        int n = 0;
        // Counts while holding the call list's monitor, so the count does not run during a change
        // made under the same lock.
        synchronized (host.server.calls) {
            for (Call c : host.server.calls) if (c.path.equals("middle/message/work/list")) n++;
        }
        return n;
    }

    private List<String> shown() {
        return Host.texts(main.getWindow().getDecorView());
    }

    private Intent started(Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("started " + cls.getSimpleName(), next != null);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void listPagesAndRefreshes() {
        open("13800000001");
        // The first page holds 15 rows, and the first row belongs to client 1003's report.
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(shown().contains("客户姓名：孙娜/13900037111"));
        // load-more at the end of the list asks the next page, then finds no more
        list.scrollBy(0, 100000);
        // Page 2 adds 5 rows (15 + 5 = 20); the next scroll asks for page 3, which adds nothing,
        // so the count stays at 20.
        host.await("page 2", () -> list.getAdapter().getItemCount() == 20);
        assertEquals("2", host.server.last("middle/message/work/list").get("page"));
        list.scrollBy(0, 100000);
        host.settle();
        assertEquals("3", host.server.last("middle/message/work/list").get("page"));
        assertEquals(20, list.getAdapter().getItemCount());
        // any String event refreshes from page 1, which replaces the rows
        EventBus.getDefault().post("1");
        // Waiting for 15 works only because a refresh replaces the 20 rows instead of appending to
        // them.
        host.await("refresh", () -> list.getAdapter().getItemCount() == 15);
        assertEquals("1", host.server.last("middle/message/work/list").get("page"));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyListShowsEmptyView() {
        open("13800000002");
        assertTrue(shown().contains("暂无数据"));
    }

    @Test
    public void badgeShowsUnreadCount() {
        open("13800000001");
        // The badge text is found among all texts in the window, so this checks that some view
        // reads exactly "10".
        assertTrue(shown().contains("10"));
        // reading a report, then showing the tab again, counts again
        tap(4, R.id.ll_container);
        awaitCall("middle/message/work/sign/read");
        com.ashokvarma.bottomnavigation.BottomNavigationBar bar = main.findViewById(R.id.bnv_bottom);
        // Leaving for tab 2 and coming back to tab 0 makes the tab count again, so the badge goes
        // from 10 to 9.
        bar.selectTab(2);
        host.settle();
        bar.selectTab(0);
        host.settle();
        assertTrue(shown().contains("9"));
    }

    @Test
    public void deleteRemovesRow() {
        open("13800000001");
        tap(0, R.id.tv_delete);
        // The first row's message id is 101.
        assertEquals("101", awaitCall("middle/message/work/delete").get("message_id"));
        // The row is dropped from the list (15 to 14), and the second client's row is now shown in
        // its place.
        assertEquals(14, list.getAdapter().getItemCount());
        assertFalse(shown().contains("客户姓名：孙娜/13900037111"));
        assertTrue(shown().contains("客户姓名：赵伟/13900037037"));
    }

    @Test
    public void visitConfirmOpensDetailAndRefreshesOnResult18() {
        open("13800000001");
        tap(0, R.id.ll_container);
        // The visit row opens its detail for a result, so the intent comes from the for-result
        // queue and not from getNextStartedActivity.
        Intent i = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NHARonlineDetailActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("isAutoExit", false));
        assertEquals("13900037111", i.getStringExtra("client_tel"));
        assertEquals("101", i.getStringExtra("message_id"));
        assertEquals("1", i.getStringExtra("need_confirm"));
        assertEquals("1003", i.getStringExtra("client_id"));
        int before = listCalls();
        // Result code 18 must trigger exactly one more list request, hence before + 1.
        shadowOf(main).receiveResult(i, 18, null);
        host.settle();
        assertEquals(before + 1, listCalls());
    }

    @Test
    public void visitConfirmShowsTheReportsClient() {
        open("13800000001");
        tap(0, R.id.ll_container);
        NHARonlineDetailActivity d = host.follow();
        host.await("the report", () -> Host.texts(d.getWindow().getDecorView()).contains("客户姓名：孙娜"));
        // The detail screen asks for the report with the same client id the row passed in its
        // extras.
        assertEquals("1003", host.server.last("middle/work/broker/waitConfirmDetail").get("client_id"));
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("联系电话：13900037111"));
    }

    @Test
    public void visitNeedingConfirmOffersValidOrInvalid() {
        open("13800000001");
        tap(0, R.id.tv_visit_enter);
        choose("客户有效");
        Intent effective = started(NhCustomerEffectiveActivity.class);
        assertEquals("1003", effective.getStringExtra("client_id"));
        // The same button opened again offers the other choice; started removed the first intent,
        // so this reads the second start.
        tap(0, R.id.tv_visit_enter);
        choose("客户无效");
        assertEquals("1003", started(NhCustomerInvailActivity.class).getStringExtra("client_id"));
        // 客户有效 hands the report on to a next confirmer: the reloaded row no longer offers the decision
        NhCustomerEffectiveActivity e = host.start(effective);
        Host.tap(e.findViewById(R.id.tv_agent));
        Host.pick(1);
        Host.tap(e.findViewById(R.id.tv_sub));
        host.await("handed on", e::isFinishing);
        host.settle();
        tap(0, R.id.tv_visit_enter);
        // After the reload, the dialog opened from row 0 has no 客户有效 entry, so find returns null.
        assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "客户有效"));
    }

    @Test
    public void visitOffersVisitedOrNotVisited() {
        open("13800000001");
        // Row 6 is a visit that needs no confirmation, so its dialog offers visited or not visited
        // instead.
        tap(6, R.id.tv_visit_enter);
        choose("客户已到访");
        Intent i = started(NHRagentvialidlActivity.class);
        assertEquals("王磊", i.getStringExtra("client_name"));
        assertEquals("13900037296", i.getStringExtra("client_tel"));
        // The default is true, so this passes only if the extra is present and set to false.
        assertFalse(i.getBooleanExtra("wish", true));
        assertEquals("1008", i.getStringExtra("client_id"));
        assertEquals(1, i.getIntExtra("tel_complete_state", 0));
        assertEquals("1", i.getStringExtra("project_id"));

        tap(6, R.id.tv_visit_enter);
        choose("客户未到访");
        // The reference is kept before 确定, because the missing-time toast leaves this dialog open
        // and its fields are filled afterwards.
        Dialog d = ShadowDialog.getLatestDialog();
        choose("确定");
        assertEquals("请选择到访时间！", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.tv_visit_time)).setText("2024-05-20 10:00");
        RadioGroup reasons = d.findViewById(R.id.rg_reason);
        // Choosing the second reason is what the server receives as disabled_state "2".
        reasons.check(reasons.getChildAt(1).getId());
        ((EditText) d.findViewById(R.id.dialog_diss_remark)).setText("改期");
        choose("确定");
        Call c = awaitCall("middle/client/confirmDisabled");
        assertEquals("1008", c.get("client_id"));
        assertEquals("2024-05-20 10:00", c.get("visit_time"));
        assertEquals("2", c.get("disabled_state"));
        assertEquals("改期", c.get("comment"));
        // Once the call is sent, the visit row leaves the list.
        assertFalse(shown().contains("客户姓名：王磊/13900037296"));
    }

    @Test
    public void telConfirmOpensCheckCopiesAndDecides() {
        open("13800000001");
        tap(1, R.id.ll_container);
        Intent i = started(NhNumberWaitActivity.class);
        assertEquals("1001", i.getStringExtra("client_id"));
        assertEquals("102", i.getStringExtra("message_id"));

        tap(1, R.id.tv_copy);
        ClipboardManager cb = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the client's phone number on the clipboard as the first clip item.
        assertEquals("13900037037", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("电话号码已经复制到粘贴板", ShadowToast.getTextOfLatestToast());

        tap(1, R.id.tv_tel_enter);
        choose("可带看");
        assertEquals("1001", awaitCall("middle/client/telCheckValue").get("client_id"));
        // The decided row leaves the list, so the rows below it move up one position.
        assertFalse(shown().contains("客户姓名：赵伟/13900037037"));

        // the row of client 1007 is now at 10: not viewable asks first
        tap(10, R.id.tv_tel_enter);
        choose("不可带看");
        // 不可带看 opens a confirmation dialog first; the call goes out only after its positive button
        // is pressed.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(ask.getWindow().getDecorView()).contains("请仔细核对，是否确定为不可带看"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1007", awaitCall("middle/client/telCheckDisabled").get("client_id"));
    }

    @Test
    public void storeRequestApprovedOrRejectedWithReason() {
        open("13800000001");
        assertTrue(Host.texts(row(2)).contains("申请角色：置业顾问"));
        // the applicant's store as the store records name it
        assertTrue(Host.texts(row(2)).toString(), Host.texts(row(2)).contains("所属门店：浦东门店"));
        tap(2, R.id.tv_store_enter);
        choose("通过");
        Call c = awaitCall("middle/agent/ex");
        // Approving a store staff applicant sends type 1 and gives the applicant id as both id and
        // agent_id, with the applicant's store id.
        assertEquals("1", c.get("is_store_staff"));
        assertEquals("119", c.get("id"));
        assertEquals("1", c.get("type"));
        assertEquals("119", c.get("agent_id"));
        assertEquals("2", c.get("store_id"));
        // The approved request leaves the list, 15 to 14.
        assertEquals(14, list.getAdapter().getItemCount());
        assertFalse(shown().contains("申请人：李军"));

        // 钱丹 (not staff) is now at 8
        assertTrue(Host.texts(row(8)).contains("申请权限：报备权限"));
        tap(8, R.id.tv_store_enter);
        choose("拒绝");
        // Kept before 确定, since an empty reason shows a toast and leaves the dialog open; its
        // close button must then dismiss it.
        Dialog ex = ShadowDialog.getLatestDialog();
        choose("确定");
        assertEquals("请填写拒绝原因！", ShadowToast.getTextOfLatestToast());
        ex.findViewById(R.id.dialog_listing_close).performClick();
        assertFalse(ex.isShowing());

        tap(8, R.id.tv_store_enter);
        choose("拒绝");
        ex = ShadowDialog.getLatestDialog();
        ((EditText) ex.findViewById(R.id.dialog_diss_remark)).setText("非本店员工");
        choose("确定");
        // awaitCall would return at once on the approval call sent earlier to the same path, so
        // this waits for a call with type "0" instead.
        host.await("rejection", () -> "0".equals(host.server.last("middle/agent/ex").get("type")));
        host.settle();
        assertEquals("非本店员工", host.server.last("middle/agent/ex").get("remark"));
        assertEquals("121", host.server.last("middle/agent/ex").get("id"));
        assertFalse(ex.isShowing());
        // The rejected request leaves too (14 to 13), and row 8 now holds the next request.
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(Host.texts(row(8)).contains("申请人：赵明"));
        assertTrue(Host.texts(row(8)).contains("申请角色：无"));
    }

    @Test
    public void contractApprovedOnlyOnPass() {
        open("13800000001");
        List<String> contract = Host.texts(row(3));
        assertTrue(contract.contains("房屋类型：住宅") && contract.contains("签约时间：2024-05-19") && contract.contains("付款方式：商业贷款"));
        tap(3, R.id.tv_constract_enter);
        choose("拒绝");
        host.settle();
        // Rejecting a contract sends nothing to the pass endpoint; settle first so a late call
        // could still show up.
        assertNull(host.server.last("middle/house/deal/check/pass"));
        tap(3, R.id.tv_constract_enter);
        choose("通过");
        assertEquals("401", awaitCall("middle/house/deal/check/pass").get("log_id"));
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // decided, the contract leaves the list at the next pull-down
        int before = listCalls();
        EventBus.getDefault().post("1");
        host.await("refresh", () -> listCalls() > before);
        host.settle();
        // After the refresh the contract row is gone and row 3 now holds the report that followed
        // it.
        assertTrue(Host.texts(row(3)).contains("日报"));
        assertFalse(shown().contains("合同编号：HT20240520001"));
    }

    @Test
    public void reportOpensWebPageAndIsMarkedRead() {
        open("13800000001");
        assertTrue(Host.texts(row(4)).contains("日报"));
        tap(4, R.id.ll_container);
        Intent i = started(WebActivity.class);
        assertEquals("5月19日工作日报", i.getStringExtra("title"));
        // The page address is built on Constants.BASE_API_URL plus the report's path and date.
        assertEquals(Constants.BASE_API_URL + "web/report/day?date=2024-05-19", i.getStringExtra("url"));
        Call read = awaitCall("middle/message/work/sign/read");
        // The read mark is sent with type "2" and the report's message id 105.
        assertEquals("2", read.get("type"));
        assertEquals("105", read.get("message_id"));
        // The row's icon switches to the read image once the report has been opened.
        assertEquals(R.mipmap.news_read, icon(4));
    }

    @Test
    public void reusedReportRowShowsItsOwnReadState() {
        open("13800000001");
        // Row 12 is a report that was already read.
        assertEquals(R.mipmap.news_read, icon(12));
        // Binding the rows in between recycles holders, so row 4 can land in a holder that showed
        // the read icon; it must still show unread.
        for (int p : new int[]{0, 1, 2, 3, 5, 6}) row(p);
        assertEquals(R.mipmap.news_unread, icon(4));
    }

    private int icon(int position) {
        // getCreatedFromResId gives the resource the drawable came from, so the icon can be
        // compared with an R.mipmap id.
        return shadowOf(((android.widget.ImageView) row(position).findViewById(R.id.news)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void extensionReviewOpensExamineScreen() {
        open("13800000001");
        assertTrue(Host.texts(row(5)).contains("再次推荐延期申请"));
        tap(5, R.id.tv_examine);
        // The extension row passes its own client id, 2002, to the examine screen.
        assertEquals("2002", started(AgainComeExamineActivity.class).getStringExtra("client_id"));
    }
}

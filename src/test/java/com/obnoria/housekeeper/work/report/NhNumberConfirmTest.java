/*
 * Robolectric tests for the phone-number check screen and the activities it opens, run against the
 * fake server that Host.manager sets up. Tab 0 lists the checks still to decide, tab 1 the
 * viewable ones and tab 2 the not-viewable ones. The wait, viewable-detail and not-viewable-detail
 * activities are also started directly with a client_id. The expected values come from the
 * server's db through record and server.Routes.view, so the assertions follow the seeded data.
 * Decisions are checked both on screen and in the changed server records.
 */
package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberConfirmActivity;
import com.obnoria.housekeeper.work.activites.NhNumberDisableDetailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberValueDetailActivity;
import com.obnoria.housekeeper.work.activites.NhNumberWaitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** 号码确认 (WorkFrg rl_number): the phone checks to decide, the viewable and the not viewable ones. */
@RunWith(RobolectricTestRunner.class)
public class NhNumberConfirmTest {
    private Host host;
    private NhNumberConfirmActivity screen;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
        screen = host.start(new Intent(host.app, NhNumberConfirmActivity.class));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Selects a tab, lets the fragment switch settle, then returns the rv_list of the last visible
     * fragment once it holds the expected number of rows.
     */
    private RecyclerView tab(int position, int rows) {
        ((XTabLayout) screen.findViewById(R.id.xtablayout)).getTabAt(position).select();
        host.settle();
        RecyclerView rv = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) rv = f.getView().findViewById(R.id.rv_list);
        }
        // Copied into a final local because the await lambda cannot capture rv, which is
        // reassigned in the loop.
        RecyclerView list = rv;
        host.await("tab " + position, () -> Host.count(list) == rows);
        return list;
    }

    /**
     * The raw client record from the server db; server.Routes.view gives the derived view that
     * carries state.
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
     * All texts under the activity's decor view, which detail screens are checked against.
     */
    private static List<String> texts(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    @Test
    public void checksToDecidePageAndSearch() {
        RecyclerView rv = tab(0, 15);
        // The expected number is read from the record; the far-off 2100 deadline keeps 1020
        // pending whatever the current date.
        assertTrue(Host.rowTexts(rv, 0).containsAll(Arrays.asList("报备编号：1020", "联系方式：" + record("1020").get("tel").getAsString(),
                "失效时间：2100-01-01 00:00:00")));
        // Row 13 (1004) has no deadline and shows "已到访为准" in its place.
        assertTrue(Host.rowTexts(rv, 13).contains("失效时间：已到访为准"));   // 1004
        Host.scrollToEnd(rv);
        // The second page adds a single row, giving 16.
        host.await("page 2", () -> Host.count(rv) == 16);
        Host.enter(screen.findViewById(R.id.et_search), "1009");
        host.await("search", () -> Host.count(rv) == 1);
        // The search goes out as a parameter on the same list endpoint.
        assertEquals("1009", host.server.last("middle/work/butter/tel/confirm/list").get("search"));
    }

    @Test
    public void decideFromTheListAndCopy() {
        RecyclerView rv = tab(0, 15);
        ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // tv_copy puts the row's phone number on the system clipboard and confirms with a toast.
        Host.tap(Host.row(rv, 0).findViewById(R.id.tv_copy));
        assertEquals(record("1020").get("tel").getAsString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("电话号码已经复制到粘贴板", ShadowToast.getTextOfLatestToast());
        Host.tap(Host.row(rv, 0).findViewById(R.id.tv_confirm));
        Host.tap("可带看");
        // After each decision the list reloads and the next report moves up to row 0: 1020, then
        // 1019, then 1018.
        host.await("reloaded", () -> !Host.rowTexts(rv, 0).contains("报备编号：1020"));
        // "可带看" sets the record's tel_state to "value", while "不可带看" marks the report disabled in
        // the server's view.
        assertEquals("value", record("1020").get("tel_state").getAsString());
        Host.tap(Host.row(rv, 0).findViewById(R.id.tv_confirm));   // 1019
        Host.tap("不可带看");
        host.await("reloaded", () -> !Host.rowTexts(rv, 0).contains("报备编号：1019"));
        assertEquals("disabled", server.Routes.view(host.server.db, record("1019")).get("state").getAsString());
        // Tapping the row itself, not its buttons, opens the wait screen for that report.
        Host.tap(Host.row(rv, 0));
        Intent wait = next();
        assertEquals(NhNumberWaitActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals("1018", wait.getStringExtra("client_id"));
    }

    @Test
    public void viewableAndNotViewableLists() {
        RecyclerView rv = tab(1, 15);
        // Row 14 on the viewable tab (2013) shows its stage and confirmation time.
        assertTrue(Host.rowTexts(rv, 14).containsAll(Arrays.asList("报备编号：2013", "到访", "确认时间：2024-05-13 11:00:00")));
        Host.scrollToEnd(rv);
        // Page 2 brings the viewable list to 30 rows.
        host.await("page 2", () -> Host.count(rv) == 30);
        Host.tap(Host.row(rv, 0));
        assertEquals(NhNumberValueDetailActivity.class.getName(), next().getComponent().getClassName());

        RecyclerView off = tab(2, 15);
        // Tab 2 lists the not-viewable checks with their reason; row 0 is report 17.
        assertTrue(Host.rowTexts(off, 0).containsAll(Arrays.asList("报备编号：17", "无效原因：号码重复")));
        Host.tap(Host.row(off, 0));
        Intent disabled = next();
        assertEquals(NhNumberDisableDetailActivity.class.getName(), disabled.getComponent().getClassName());
        assertEquals("17", disabled.getStringExtra("client_id"));
    }

    @Test
    public void pendingCheckWithItsCountdownAndDecision() {
        // The pending list is loaded first so the test can later see it refresh while another
        // activity decides.
        RecyclerView pending = tab(0, 15);
        NhNumberWaitActivity w = host.start(new Intent(host.app, NhNumberWaitActivity.class).putExtra("client_id", "1020"));
        assertTrue(texts(w).containsAll(Arrays.asList("报备编号：1020", "项目名称：翠湖天地", "客户姓名：" + record("1020").get("name").getAsString())));
        // ll_time holds the countdown for a check that is still open.
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_time).getVisibility());
        ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // tv_disable copies the phone number, and tv_copy_content copies the record's copy_content
        // text.
        Host.tap(w.findViewById(R.id.tv_disable));
        assertEquals(record("1020").get("tel").getAsString(), cm.getText().toString());
        Host.tap(w.findViewById(R.id.tv_copy_content));
        assertEquals(record("1020").get("copy_content").getAsString(), cm.getText().toString());
        Host.tap(w.findViewById(R.id.tv_need));
        assertEquals(NeedDetailActivity.class.getName(), next().getComponent().getClassName());
        Host.tap(w.findViewById(R.id.tv_enter));
        Host.tap("不可带看");
        // A decision on the wait screen finishes it, and the pending list on the other screen
        // reloads without 1020.
        host.await("decided", w::isFinishing);
        assertEquals("disabled", record("1020").get("tel_state").getAsString());
        host.await("待确认 reloaded", () -> !Host.rowTexts(pending, 0).contains("报备编号：1020"));

        // Report 1005's time is already up, so opening its wait screen calls flushDate and closes
        // the screen at once.
        NhNumberWaitActivity late = host.start(new Intent(host.app, NhNumberWaitActivity.class).putExtra("client_id", "1005"));
        host.await("time up", late::isFinishing);
        assertTrue(host.server.last("middle/work/flushDate") != null);
        assertEquals("disabled", server.Routes.view(host.server.db, record("1005")).get("state").getAsString());
        Host.enter(screen.findViewById(R.id.et_search), "1005");
        // Waits until the search request itself has gone out, then settles so its response is
        // bound before the rows are read.
        host.await("search", () -> "1005".equals(host.server.last("middle/work/butter/tel/confirm/list").get("search")));
        host.settle();
        // The only row left is the empty placeholder, so row 0's texts are just "暂无数据".
        assertEquals("a timed-out report leaves 待确认", Arrays.asList("暂无数据"), Host.rowTexts(pending, 0));
        // its check is decided now, by the manager whose screen timed it out
        NhNumberDisableDetailActivity off = host.start(new Intent(host.app, NhNumberDisableDetailActivity.class).putExtra("client_id", "1005"));
        // The timed-out check records the manager as confirmer and today's date as its invalid
        // time.
        host.await("the detail", () -> texts(off).contains("确认人：张经理"));
        assertTrue(texts(off).toString(), texts(off).stream().anyMatch(t -> t.startsWith("失效时间：" + java.time.LocalDate.now())));
    }

    @Test
    public void viewableAndNotViewableDetails() {
        NhNumberValueDetailActivity v = host.start(new Intent(host.app, NhNumberValueDetailActivity.class).putExtra("client_id", "2001"));
        // Report 2001 was decided viewable, so its detail shows the result and the confirmer.
        assertTrue(texts(v).containsAll(Arrays.asList("报备编号：2001", "判重结果：可带看", "确认人：张经理")));
        Host.tap(v.findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        Host.tap(v.findViewById(R.id.tv_need));
        // tv_need opens the requirements page for the same client_id.
        assertEquals("2001", next().getStringExtra("client_id"));
        // a check still waiting has no detail: copy and need do nothing
        v = host.start(new Intent(host.app, NhNumberValueDetailActivity.class).putExtra("client_id", "1001"));
        Host.tap(v.findViewById(R.id.tv_copy));
        Host.tap(v.findViewById(R.id.tv_need));
        // The toast comes from the taps on 1001, whose check is still waiting.
        assertEquals("该号码还未确认", ShadowToast.getTextOfLatestToast());
        // Same as next(): nothing was started for the waiting check.
        assertNull(shadowOf(host.app).getNextStartedActivity());

        NhNumberDisableDetailActivity d = host.start(new Intent(host.app, NhNumberDisableDetailActivity.class).putExtra("client_id", "3001"));
        // The not-viewable detail joins the result and its reason in one text and shows the
        // invalid time.
        assertTrue(texts(d).containsAll(Arrays.asList("无效详情", "报备编号：3001", "判重结果：不可带看（无效原因：号码重复）",
                "失效时间：2024-05-01 11:00:00")));
    }
}

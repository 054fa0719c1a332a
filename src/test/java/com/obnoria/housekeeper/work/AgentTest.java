/*
 * Exercises the agent management screen and its three tabs: applications on tab 0, agents in
 * service on tab 1, resigned agents on tab 2. setUp signs in a manager and starts AgentActivity
 * directly. list(rows) waits until the shown fragment's rv_list holds the given number of rows,
 * and tab(i) selects an XTabLayout tab and settles. Approvals, rejections and resignations pass
 * through a dialog whose choices are tapped by their text. Each test then reads the request that
 * reached middle/agent/ex or middle/agent/quit from the server's call log.
 */
package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.AgentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.Call;

/** 经纪人管理 (AgentActivity, from the work tab's rl_agent): applications, agents in service, resigned agents. */
@RunWith(RobolectricTestRunner.class)
public class AgentTest {
    private Host host;
    private AgentActivity screen;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
        screen = host.start(new Intent(host.app, AgentActivity.class));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Reads rv_list from the fragment that Host.shown returns, then waits for the given count.
     * Callers also use it after an action to wait for the reload, as when four applications drop
     * to three.
     */
    private RecyclerView list(int rows) {
        RecyclerView list = Host.shown(screen).findViewById(R.id.rv_list);
        host.await(rows + " rows", () -> Host.count(list) == rows);
        return list;
    }

    /**
     * Selecting a tab and settling lets the newly shown fragment load before list() looks for its
     * rows.
     */
    private void tab(int i) {
        ((XTabLayout) screen.findViewById(R.id.xtablayout)).getTabAt(i).select();
        host.settle();
    }

    @Test
    public void applicationsShowTheirRoleOrRights() {
        // The applications tab opens with four rows. Row 0 is a staff applicant with a role and
        // store, row 1 has no role, and row 2 is from outside the company and shows rights instead
        // of a role.
        RecyclerView list = list(4);
        String staff = Host.joined(Host.row(screen, list, 0));
        assertTrue(staff, staff.contains("申请人：李军") && staff.contains("是否为公司员工：是") && staff.contains("申请角色：置业顾问")
                && staff.contains("申请门店：浦东门店"));
        assertTrue(Host.joined(Host.row(screen, list, 1)).contains("申请角色：无"));
        String outside = Host.joined(Host.row(screen, list, 2));
        assertTrue(outside, outside.contains("是否为公司员工：否") && outside.contains("申请权限：报备权限"));
    }

    @Test
    public void approveAnApplication() {
        RecyclerView list = list(4);
        Host.row(screen, list, 0).findViewById(R.id.tv_enter).performClick();
        Host.tap("通过");
        host.await("the approval", () -> host.server.last("middle/agent/ex") != null);
        Call ex = host.server.last("middle/agent/ex");
        assertEquals("1", ex.get("type"));
        // Row 0 is application 119. Approving it sends type 1 with store_type 3 and store 2; the
        // list then drops to three rows and the server marks agent 119 as on the payroll.
        assertEquals("119", ex.get("id"));
        assertEquals("3", ex.get("store_type"));
        assertEquals("2", ex.get("store_id"));
        list(3);
        assertEquals("payroll", host.server.db.find("agents", "agent_id", "119").get("state").getAsString());
    }

    @Test
    public void rejectNeedsAReason() {
        RecyclerView list = list(4);
        Host.row(screen, list, 2).findViewById(R.id.tv_enter).performClick();
        Host.tap("拒绝");
        // Confirming without a reason is refused by a toast and sends nothing, and the dialog
        // stays open so the reason can be typed into it.
        Host.tap("确定");
        assertEquals("请填写拒绝原因！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, host.server.last("middle/agent/ex"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_diss_remark)).setText("非本公司人员");
        Host.tap("确定");
        host.await("the rejection", () -> host.server.last("middle/agent/ex") != null);
        Call ex = host.server.last("middle/agent/ex");
        // A rejection is type 0 with the typed reason as remark; row 2 is application 121.
        assertEquals("0", ex.get("type"));
        assertEquals("非本公司人员", ex.get("remark"));
        assertEquals("121", ex.get("id"));
        list(3);
        // Once the list has reloaded, the reason dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agentsInServicePageAndResign() {
        tab(1);
        // The in-service tab loads 15 rows first; scrolling to the end asks for page 2 and the
        // list grows to 27.
        RecyclerView list = list(15);
        String row = Host.joined(Host.row(screen, list, 0));
        assertTrue(row, row.contains("经纪人：王伟") && row.contains("离职") && row.contains("入职时间："));
        // a row without a sex icon (赵明, sex 0), bound again to one with it (王伟), shows the icon
        RecyclerView.ViewHolder zhao = list.getChildViewHolder(Host.row(screen, list, 2));
        assertEquals(View.INVISIBLE, zhao.itemView.findViewById(R.id.iv_sex).getVisibility());
        list.getAdapter().bindViewHolder(zhao, 0);
        assertEquals(View.VISIBLE, zhao.itemView.findViewById(R.id.iv_sex).getVisibility());
        // Binding position 2 again returns the borrowed holder to 赵明's row before the list is
        // scrolled.
        list.getAdapter().bindViewHolder(zhao, 2);
        Host.scrollToEnd(screen, list);
        list(27);
        assertEquals("2", host.server.last("middle/agent/getPayrollList").get("page"));

        // Row 0 is agent 101, 王伟. His resignation needs a reason just as a rejection does, is sent
        // as type 2, and afterwards he heads the resigned tab with today's date.
        Host.row(screen, list, 0).findViewById(R.id.tv_enter).performClick();
        Host.tap("离职公司");
        Host.tap("确定");
        assertEquals("请填写离职原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_diss_remark)).setText("个人原因");
        Host.tap("确定");
        host.await("the resignation", () -> host.server.last("middle/agent/quit") != null);
        Call quit = host.server.last("middle/agent/quit");
        assertEquals("2", quit.get("type"));
        assertEquals("101", quit.get("id"));
        assertEquals("个人原因", quit.get("remark"));

        tab(2);
        RecyclerView quits = list(4);
        String resigned = Host.joined(Host.row(screen, quits, 0));
        assertTrue(resigned, resigned.contains("经纪人：王伟") && resigned.contains("离职时间：" + LocalDate.now()));
    }

    @Test
    public void searchReloadsTheShownTab() {
        list(4);
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("钱");
        // Firing the search action reloads the tab that is shown, here applications, and 钱 narrows
        // it to one row.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list(1);
        assertEquals("钱", host.server.last("middle/agent/getExList").get("search"));
    }
}

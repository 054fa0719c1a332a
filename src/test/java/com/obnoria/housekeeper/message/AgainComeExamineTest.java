/*
 * Robolectric tests of the re-recommend extension review for report "2002" and its history screen.
 * setUp signs in and opens the review, so each test starts from it. examined() waits for the
 * decision request and settles the looper, so the screen's reaction has happened before assertions
 * run. history() starts the record screen itself and collects one bound row view per entry. After
 * an approval the test also checks the report's new time limit in the db and that the request's
 * message has left the messages tab.
 */
package com.obnoria.housekeeper.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.message.activities.AgainComeExamineActivity;
import com.obnoria.housekeeper.message.activities.AgainRecommendRecordActivity;
import com.obnoria.housekeeper.work.activites.NHRvalidDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Call;

/** The re-recommend extension review (AgainComeExamineActivity, opened by MsgFrg's type-41 rows) and its history. */
@RunWith(RobolectricTestRunner.class)
public class AgainComeExamineTest {
    /**
     * New per test; tearDown stops its server.
     */
    private Host host;
    /**
     * Opened in setUp for client "2002" after signing in; every test acts on this instance.
     */
    private AgainComeExamineActivity screen;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
        screen = host.start(new Intent(host.app, AgainComeExamineActivity.class).putExtra("client_id", "2002"));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private List<String> shown(Activity a) {
        return Host.texts(a.getWindow().getDecorView());
    }

    private Call examined() {
        // A decision goes out asynchronously; the wait ends at the first recorded extend call, so
        // earlier calls must be cleared before a second decision.
        host.await("the decision", () -> host.server.last("middle/project/client/extend") != null);
        // Settling lets the screen finish or toast before the call is returned.
        host.settle();
        return host.server.last("middle/project/client/extend");
    }

    /** The rows of the history as AgainRecommendRecordActivity shows them (started as this screen starts it). */
    private List<View> history() {
        // Started with the same client_id that the review passes when it opens the history.
        Activity record = host.start(new Intent(host.app, AgainRecommendRecordActivity.class).putExtra("client_id", "2002"));
        RecyclerView rv = record.findViewById(R.id.mRecyclerView);
        host.await("the history", () -> rv.getAdapter().getItemCount() > 0);
        List<View> rows = new ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            // Only laid-out positions have holders, so each position is scrolled to and the main
            // looper idled before its holder is read; otherwise it could be null.
            rv.scrollToPosition(p);
            ShadowLooper.idleMainLooper();
            rows.add(rv.findViewHolderForAdapterPosition(p).itemView);
        }
        return rows;
    }

    @Test
    public void showsRequestAndDials() {
        List<String> t = shown(screen);
        // The detail request is made for the screen's client_id.
        assertEquals("2002", host.server.last("middle/project/client/extend/detail").get("client_id"));
        assertTrue(t.contains("报备编号：2002"));
        assertTrue(t.contains("周静"));
        assertTrue(t.contains("报备项目：翠湖天地"));
        // the report as its record stands: its recommender, visit and confirmer
        assertTrue(t.contains("报备人：曹经纪"));
        assertTrue(t.contains("到访时间：2024-05-03 15:00:00"));
        assertTrue(t.contains("到访确认人：张经理"));
        assertTrue(t.contains("申请人：韩经纪"));
        assertTrue(t.contains("申请备注：客户出差，需延期看房"));
        assertTrue(t.contains("通过后延长天数：30"));
        ((TextView) screen.findViewById(R.id.tv_confirm_phone)).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The confirmer's phone opens the dialer with ACTION_DIAL and a "tel:" URI, and does not
        // place a call.
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void agreeSendsPassAndFinishes() {
        screen.findViewById(R.id.tv_agree).performClick();
        Call c = examined();
        assertEquals("2002", c.get("client_id"));
        assertEquals("1", c.get("check_state"));
        // Approval sends check_state "1" with an empty result.
        assertEquals("", c.get("result"));
        assertTrue(screen.isFinishing());
        List<String> newest = Host.texts(history().get(0));
        // History is newest first, so row 0 is the third review.
        assertEquals("第3次审核", newest.get(0));
        assertTrue(newest.contains("审核通过"));
        assertTrue(newest.contains("审核人：张经理"));
        assertTrue(newest.contains("审核内容：同意"));
        // approved, the report holds until the limit that the extension gave
        assertEquals(host.server.db.find("msg_extends", "client_id", "2002").get("pass_timeLimit"),
                server.Routes.client(host.server.db, "2002").get("timeLimit"));
        // decided, the request's message leaves the messages tab: the next message takes its row
        Activity main = host.start(new Intent(host.app, MainActivity.class));
        RecyclerView messages = main.findViewById(R.id.rv_list);
        // The messages tab is filled again, and row 5 now shows report 1008.
        host.await("the messages", () -> Host.count(messages) == 15);
        assertTrue(Host.rowTexts(messages, 5).contains("报备编号：1008"));
    }

    @Test
    public void disagreeNeedsReason() {
        screen.findViewById(R.id.tv_disagree).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is pressed with the reason input left empty.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Even an empty refusal reaches the server with check_state "0"; the screen shows the
        // toast and stays open.
        assertEquals("0", examined().get("check_state"));
        assertEquals("请填写不通过原因", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Clearing the recorded calls makes examined() wait for the second decision instead of
        // returning the first.
        host.server.calls.clear();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_disagree).performClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText("客户已放弃 ");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reason is sent trimmed: "客户已放弃 " arrives as "客户已放弃".
        assertEquals("客户已放弃", examined().get("result"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensHistoryAndRecommendation() {
        screen.findViewById(R.id.tv_apply_detail).performClick();
        Intent i = shadowOf(screen).getNextStartedActivity();
        assertEquals(AgainRecommendRecordActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2002", i.getStringExtra("client_id"));
        // Idling between the clicks runs pending main-looper work before the second start is read.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_recommend_detail).performClick();
        i = shadowOf(screen).getNextStartedActivity();
        assertEquals(NHRvalidDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2002", i.getStringExtra("client_id"));
        // The recommendation detail is opened with tag 0 for the same client.
        assertEquals(0, i.getIntExtra("tag", -1));
    }

    @Test
    public void historyCountsDownWithEachState() {
        List<View> rows = history();
        // The history request is made for client "2002".
        assertEquals("2002", host.server.last("user/client/getClientExtentValueLog/list").get("client_id"));
        assertEquals(3, rows.size());
        String[][] want = {{"第3次审核", "审核中"}, {"第2次审核", "审核通过"}, {"第1次审核", "审核不通过"}};
        // Each state has its own color: pending uses specialColor, passed uses
        // multiple_image_select_accent, refused uses red.
        int[] colors = {R.color.specialColor, R.color.multiple_image_select_accent, R.color.red};
        for (int i = 0; i < 3; i++) {
            assertEquals(want[i][0], ((TextView) rows.get(i).findViewById(R.id.tv_title)).getText().toString());
            TextView status = rows.get(i).findViewById(R.id.tv_status);
            assertEquals(want[i][1], status.getText().toString());
            assertEquals(host.app.getColor(colors[i]), status.getCurrentTextColor());
        }
        // The oldest, refused row shows its review content.
        assertTrue(Host.texts(rows.get(2)).contains("审核内容：资料不全"));
    }
}

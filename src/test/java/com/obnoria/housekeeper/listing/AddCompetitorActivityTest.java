/*
 * Tests the competitor form opened from NewHouseDetailActivity's table: adding a row, editing a
 * row, and the order in which empty fields are refused. Each test opens project 1 under rule 101
 * and waits until the table shows the server's 链家 competitor. It then fills the form and checks
 * the table, whether the form finished, and the last request the server received for that path.
 */
package com.obnoria.housekeeper.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.AddCompetitorActivity;
import com.obnoria.housekeeper.listing.activites.NewHouseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** AddCompetitorActivity, opened from a project's competitor table to add a competitor or edit one. */
@RunWith(RobolectricTestRunner.class)
public class AddCompetitorActivityTest {
    /**
     * The order of the form's validation, index for index with the values and messages arrays
     * below.
     */
    private static final int[] FIELDS = {R.id.et_company, R.id.et_day, R.id.et_week, R.id.et_month, R.id.et_total,
            R.id.et_sub, R.id.et_con};
    private Host host;
    private NewHouseDetailActivity project;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
        project = host.start(new Intent(host.app, NewHouseDetailActivity.class).putExtra("project_id", "1")
                .putExtra("rule_id", "101").putExtra("is_deal", 1).putExtra("state", 1));
        // Waits for the server's competitor list, so that taps on table rows find their text.
        host.await("the competitors", () -> Host.texts(project.findViewById(R.id.container)).contains("链家"));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    @Test
    public void addedCompetitorJoinsTheTable() {
        Host.tap(project.findViewById(R.id.tv_add));
        AddCompetitorActivity form = host.follow();
        // Matches FIELDS: "150" goes into et_total and reaches the server as visit_total.
        String[] values = {"中原", "3", "10", "40", "150", "20", "15"};
        for (int i = 0; i < FIELDS.length; i++) ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        Host.tap(form.findViewById(R.id.tv_submit));
        host.await("the table", () -> Host.texts(project.findViewById(R.id.container)).contains("中原"));
        // A successful submit finishes the form, and the project's table shows the new row.
        assertTrue(form.isFinishing());
        assertEquals("101", host.server.last("middle/project/addCompare").get("rule_id"));
        assertEquals("150", host.server.last("middle/project/addCompare").get("visit_total"));
    }

    @Test
    public void editedCompetitorChangesInTheTable() {
        // Tapping the 链家 row opens the form in edit mode, filled from that record, which has
        // compare_id 1.
        Host.tap(project.findViewById(R.id.container), "链家");
        AddCompetitorActivity form = host.follow();
        EditText company = form.findViewById(R.id.et_company);
        assertEquals("链家", company.getText().toString());
        assertEquals("120", ((EditText) form.findViewById(R.id.et_total)).getText().toString());
        company.setText("链家地产");
        Host.tap(form.findViewById(R.id.tv_submit));
        host.await("the table", () -> Host.texts(project.findViewById(R.id.container)).contains("链家地产"));
        assertTrue(form.isFinishing());
        assertEquals("1", host.server.last("middle/project/upCompare").get("compare_id"));
    }

    @Test
    public void everyFieldIsRequiredInOrder() {
        Host.tap(project.findViewById(R.id.tv_add));
        AddCompetitorActivity form = host.follow();
        String[] messages = {"公司名称不能为空", "今日到访不能为空", "本周到访不能为空", "本月到访不能为空", "累计到访不能为空",
                "累计认购不能为空", "累计签约不能为空"};
        for (int i = 0; i < FIELDS.length; i++) {
            Host.tap(form.findViewById(R.id.tv_submit));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(FIELDS[i])).setText(i == 0 ? "中原" : " 1");
        }
        // The loop never submits after the last field is filled, so no add request reaches the
        // server.
        assertEquals(null, host.server.last("middle/project/addCompare"));
    }
}

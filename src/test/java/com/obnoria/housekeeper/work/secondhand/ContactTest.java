/*
 * Checks the contact screen of a second-hand survey as it is reached through the app's own
 * navigation. survey opens the listing from the work tab, taps a row and follows into the survey
 * detail, and host.follow moves onto each newly started screen. One test opens a contact for
 * viewing, edits it from the more icon, and checks that a read-only survey offers no edit. The
 * other checks that the add form refuses a card number until a card type is chosen.
 */
package com.obnoria.housekeeper.work.secondhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.work.activites.ListingActivity;
import com.obnoria.housekeeper.work.activites.SHPaddContactActivity;
import com.obnoria.housekeeper.work.activites.SHsurveyDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** A survey's contact (SHPaddContactActivity): viewed from the contact row, edited, and added. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    private Host host;
    /**
     * Navigation helpers built on the host and used by every test here.
     */
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        screens = new Screens(host);
        // the pickers read the config as GuideActivity stores it
        PreferencesManager.getInstance(host.app).put("common_config", host.server.db.values.get("config").toString());
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private SHsurveyDetailActivity survey(int position) {
        // Each call starts again from the work tab, so the second survey call opens a new listing.
        ListingActivity a = screens.fromWorkTab(R.id.rl_listing);
        Screens.tap(a.findViewById(R.id.rv_list), position);
        return host.follow();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void contactIsViewedThenEdited() {
        // Row 13 is an editable survey; row 8, opened below, is read-only.
        SHsurveyDetailActivity d = survey(13);
        // Taps the tv_all view inside the first row of the contact list.
        Screens.tapIn(d.findViewById(R.id.contact), 0, R.id.tv_all);
        SHPaddContactActivity view = host.follow();
        List<String> texts = Host.texts(view.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("业主信息", "业主5", "女", "本人", "13700000005",
                "13600000005", "身份证", "110105198001010005")));
        // In view mode the name field is disabled, and the more icon is the only way into editing.
        assertFalse(view.findViewById(R.id.report_contact).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_more).getVisibility());

        // The more icon starts a separate edit-mode instance, titled 修改权益人, which the test
        // follows.
        view.findViewById(R.id.iv_more).performClick();
        SHPaddContactActivity edit = host.follow();
        assertEquals("修改权益人", text(edit, R.id.tv_title));
        assertEquals("业主5", text(edit, R.id.report_contact));
        assertTrue(edit.findViewById(R.id.report_contact).isEnabled());
        edit.findViewById(R.id.report_relationship).performClick();
        // Item 1 of the relationship picker is 配偶.
        Host.pick(1);
        assertEquals("配偶", text(edit, R.id.report_relationship));

        SHsurveyDetailActivity closed = survey(8);
        Screens.tapIn(closed.findViewById(R.id.contact), 0, R.id.tv_all);
        SHPaddContactActivity readOnly = host.follow();
        assertEquals("业主10", text(readOnly, R.id.report_contact));
        assertEquals("a read-only survey's contact is not edited", View.INVISIBLE, readOnly.findViewById(R.id.iv_more).getVisibility());
    }

    @Test
    public void addingAContactNeedsTheCardTypeFirst() {
        SHsurveyDetailActivity d = survey(13);
        d.findViewById(R.id.add_contact).performClick();
        SHPaddContactActivity add = host.follow();
        assertEquals("添加权益人", text(add, R.id.tv_title));
        EditText cardNo = add.findViewById(R.id.report_card_no);
        // Input typed before a card type is chosen is undone: the toast appears and the field
        // reads "" again.
        cardNo.setText("E1234");
        assertTrue(ShadowToast.showedToast("请先选择证件类型！"));
        assertEquals("", cardNo.getText().toString());

        add.findViewById(R.id.report_card_type).performClick();
        // Once item 1, 护照, is chosen, the same input is kept.
        Host.pick(1);
        assertEquals("护照", text(add, R.id.report_card_type));
        cardNo.setText("E1234");
        assertEquals("E1234", cardNo.getText().toString());
        add.findViewById(R.id.report_gender).performClick();
        // Item 0 of the gender picker is 男.
        Host.pick(0);
        assertEquals("男", text(add, R.id.report_gender));
    }
}

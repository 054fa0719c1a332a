/*
 * Drives the two-step visit confirmation through a Robolectric host whose in-process server
 * database the tests read and check. stepOne builds the first screen's intent from a stored client
 * record the way the pending report does. box reads one of the eleven phone digit boxes, and next
 * takes the activity the application started most recently. The tests walk step one's phone, card
 * and photo checks until it starts step two with the collected extras, then start step two
 * directly and check the confirmValue request and the client record it changes. setUp obtains the
 * host through Host.manager() and tearDown stops its server after each test.
 */
package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlActivity;
import com.obnoria.housekeeper.work.activites.NHRagentvialidlSecondActivity;
import com.obnoria.housekeeper.base.Constants;

import org.devio.takephoto.model.TImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** 客户已到访: the visit confirmation in two steps, as the pending report hands it on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitConfirmTest {
    /**
     * The eleven digit boxes in order, so index i holds the i-th digit of the phone number; the
     * tests join all of them to compare with the stored tel and write indexes 3 to 6 for the
     * masked middle part.
     */
    private static final int[] BOXES = {R.id.etPhone1, R.id.etPhone2, R.id.etPhone3, R.id.etPhone4, R.id.etPhone5,
            R.id.etPhone6, R.id.etPhone7, R.id.etPhone8, R.id.etPhone9, R.id.etPhone10, R.id.etPhone11};
    /**
     * Set in setUp for each test; its server and database are what the assertions read.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
    }

    @After
    public void tearDown() {
        // As a JUnit After method this runs even when a test fails, so the server is stopped
        // either way.
        host.server.stop();
    }

    private JsonObject record(String id) {
        // Reads the client record by id straight from the server's database, not through the app,
        // so each call sees the current stored state; stepTwoConfirmsTheVisit calls it again after
        // submitting to see what changed.
        return server.Routes.client(host.server.db, id);
    }

    /** Step 1 as the pending report starts it. */
    private NHRagentvialidlActivity stepOne(String id) {
        JsonObject r = record(id);
        // Passes name, tel, tel_complete_state and project_id from the stored record, wish as true
        // and the id as client_id; record 1002 holds a masked number, which phoneNumberRules then
        // completes by hand.
        return host.start(new Intent(host.app, NHRagentvialidlActivity.class)
                .putExtra("client_name", r.get("name").getAsString())
                .putExtra("client_tel", r.get("tel").getAsString())
                .putExtra("wish", true)
                .putExtra("client_id", id)
                .putExtra("tel_complete_state", r.get("tel_complete_state").getAsInt())
                .putExtra("project_id", r.get("project_id").getAsString()));
    }

    private static String box(NHRagentvialidlActivity a, int i) {
        // Returns box i's current text, which is "" for an empty box.
        return ((EditText) a.findViewById(BOXES[i])).getText().toString();
    }

    private Intent next() {
        // Robolectric hands back and consumes the next started activity intent, or null when none
        // was started, which phoneNumberRules uses to show that a tap started nothing.
        return shadowOf(host.app).getNextStartedActivity();
    }

    @Test
    public void stepOneHandsTheCheckedNumberAndIdOn() {
        NHRagentvialidlActivity a = stepOne("1001");
        String tel = record("1001").get("tel").getAsString();
        StringBuilder boxes = new StringBuilder();
        // Joining all eleven boxes gives back the full stored number, so a complete number is
        // spread one digit per box.
        for (int i = 0; i < 11; i++) boxes.append(box(a, i));
        assertEquals(tel, boxes.toString());
        Host.tap(a.findViewById(R.id.card_type));
        // Item 1 of the card type picker shows 护照 and, as asserted below, reaches step two as
        // card_type "2".
        Host.pick(1);
        assertEquals("护照", ((TextView) a.findViewById(R.id.card_type)).getText().toString());
        ((EditText) a.findViewById(R.id.card_id)).setText("E12345678");
        Host.tap(a.findViewById(R.id.src1));
        // host.photo supplies a picture to the screen; the first key of the server's file store is
        // then taken as its uploaded path, which step two must receive as card_img_url.
        host.photo(a);
        String img = host.server.db.files.keySet().iterator().next();
        Host.tap(a.findViewById(R.id.tv_next));
        Intent two = next();
        assertEquals(NHRagentvialidlSecondActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(tel, two.getStringExtra("client_tel"));
        assertEquals("2", two.getStringExtra("card_type"));
        assertEquals("E12345678", two.getStringExtra("card_num"));
        assertEquals(img, two.getStringExtra("card_img_url"));
        // The "tel" extra carries the four digits at indexes 3 to 6: for 13934565678, substring(3,
        // 7) is "3456".
        assertEquals(tel.substring(3, 7), two.getStringExtra("tel"));
        assertEquals("4", two.getStringExtra("project_id"));
    }

    @Test
    public void phoneNumberRules() {
        NHRagentvialidlActivity a = stepOne("1002");   // 139****5678, to be completed
        // Tapping next while the masked middle is still empty shows the completion toast and
        // leaves boxes 3 and 6 blank.
        Host.tap(a.findViewById(R.id.tv_next));
        assertEquals("请补全联系电话!", ShadowToast.getTextOfLatestToast());
        assertEquals("", box(a, 3) + box(a, 6));
        // Writes "3", "4", "5" and "6" into boxes 3 to 6, so 139 + 3456 + 5678 gives 13934565678.
        for (int i = 3; i < 7; i++) ((EditText) a.findViewById(BOXES[i])).setText("" + i);
        Host.tap(a.findViewById(R.id.tv_next));
        assertEquals("13934565678", next().getStringExtra("client_tel"));
        ((EditText) a.findViewById(BOXES[1])).setText("8");   // not the reported number
        // With box 1 changed to 8 the number reads 18934565678 and no longer matches the reported
        // one outside the masked part, so next starts nothing until 是 is tapped in the dialog.
        Host.tap(a.findViewById(R.id.tv_next));
        assertEquals(null, next());
        Host.tap("是");
        // Once 是 is tapped, the changed number is handed on exactly as typed.
        assertEquals("18934565678", next().getStringExtra("client_tel"));

        a = stepOne("1001");
        ((EditText) a.findViewById(BOXES[10])).setText("");
        Host.tap(a.findViewById(R.id.tv_next));
        // A complete record with its last box emptied gets a toast that differs from the one above
        // by the space before "!", and each text is asserted exactly.
        assertEquals("请补全联系电话 !", ShadowToast.getTextOfLatestToast());

        ArrayList<TImage> gif = new ArrayList<>();
        // A GIF is fed back as the camera result in the "images" extra, and the screen answers
        // with a toast.
        gif.add(TImage.of("/sdcard/a.gif", TImage.FromType.OTHER));
        Host.tap(a.findViewById(R.id.src1));
        // The tap starts a photo request; its intent is needed so that receiveResult can match the
        // result to that request.
        Intent photo = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(photo, Constants.RESULTCODE_CANMERA, new Intent().putExtra("images", gif));
        assertEquals("暂不支持上传GIF格式图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stepTwoConfirmsTheVisit() {
        // Step two is started directly with the extras step one would send, for client 1006 and
        // project 4.
        NHRagentvialidlSecondActivity b = host.start(new Intent(host.app, NHRagentvialidlSecondActivity.class)
                .putExtra("client_id", "1006").putExtra("client_tel", "13900037037").putExtra("card_type", "1")
                .putExtra("card_num", "110101199001011234").putExtra("client_name", "赵伟")
                .putExtra("card_img_url", "files/upload/card.jpg").putExtra("tel", "0003").putExtra("wish", true)
                .putExtra("project_id", "4"));
        // With project 4 the report-type row ll_client is shown and buy_purpose is already filled
        // with 改善.
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_client).getVisibility());
        assertEquals("改善", ((TextView) b.findViewById(R.id.buy_purpose)).getText().toString());
        Host.tap(b.findViewById(R.id.sub));
        // Submitting before a report type is chosen is refused with a toast.
        assertEquals("请选择报备类型！", ShadowToast.getTextOfLatestToast());
        Host.tap(b.findViewById(R.id.client_type));
        Host.pick(0);
        Host.tap(b.findViewById(R.id.iv_advicer));
        Host.pick(0);
        assertEquals("郑顾问", ((TextView) b.findViewById(R.id.et_advicer)).getText().toString());
        Host.tap(b.findViewById(R.id.vis_num));
        // Item 2 of the visitor count picker is sent below as visit_num "3".
        Host.pick(2);
        // report_add_phone adds a second signatory box, and both names are sent joined by a comma
        // in box order.
        Host.tap(b.findViewById(R.id.report_add_phone));
        ((EditText) b.findViewById(R.id.et_signatory1)).setText("赵伟");
        ((EditText) b.findViewById(R.id.et_signatory2)).setText("钱芳");
        Host.tap(b.findViewById(R.id.src1));
        host.photo(b);
        Host.tap(b.findViewById(R.id.sub));
        // The submission completes asynchronously, so the test waits, under the label "confirmed",
        // until the activity is finishing before it reads the server.
        host.await("confirmed", b::isFinishing);
        // Returns the most recent recorded request to that route, whose fields are read one by one
        // below.
        server.Call call = host.server.last("middle/client/confirmValue");
        assertEquals("3", call.get("visit_num"));
        assertEquals("3", call.get("buy_purpose"));
        assertEquals("郑顾问", call.get("property_advicer_wish"));
        assertEquals("503", call.get("property_advicer_wish_id"));
        assertEquals("赵伟,钱芳", call.get("signatory"));
        assertEquals("3", call.get("rule_type"));
        assertTrue(call.get("visit_img_url").startsWith("files/upload/"));
        // After confirming, the server's view of the record reports state "value" and the record's
        // current_state becomes 2.
        assertEquals("value", server.Routes.view(host.server.db, record("1006")).get("state").getAsString());
        assertEquals(2, record("1006").get("current_state").getAsInt());   // 到访
        // its visit, stepped already, keeps one 到访 step, at the time confirmed
        assertEquals(2, record("1006").getAsJsonArray("process").size());
        // The visit_time sent in the request is the time stored on the record's second process
        // step.
        assertEquals(call.get("visit_time"), record("1006").getAsJsonArray("process").get(1).getAsJsonObject().get("time").getAsString());

        // a project without report types or advisers
        b = host.start(new Intent(host.app, NHRagentvialidlSecondActivity.class).putExtra("client_id", "25")
                .putExtra("client_tel", record("25").get("tel").getAsString()).putExtra("project_id", "2"));
        // Project 2 has no report types, so ll_client is hidden and the submit below goes through
        // without one being chosen.
        assertEquals(View.GONE, b.findViewById(R.id.ll_client).getVisibility());
        Host.tap(b.findViewById(R.id.iv_advicer));
        // With no advisers set for the project, the adviser icon answers with a toast.
        assertEquals("该项目暂未设置置业顾问！", ShadowToast.getTextOfLatestToast());
        Host.tap(b.findViewById(R.id.sub));
        host.await("confirmed", b::isFinishing);
        // A bare intent carrying only client_id, client_tel and project_id still confirms the
        // visit.
        assertEquals("value", server.Routes.view(host.server.db, record("25")).get("state").getAsString());
    }
}

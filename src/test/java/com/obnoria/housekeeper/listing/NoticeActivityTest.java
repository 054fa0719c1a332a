/*
 * Exercises the first step of the customer report. It covers the checks made before moving on,
 * filling the customer from pasted text, and the two agent dialogs: one looks an agent up by phone
 * among the rule's agents, the other takes a typed-in agent with a company. Each test opens the
 * screen through open(), which passes rule_id as 100 plus the project id, as the project screen
 * does. open() then waits for the screen's photo-rule request before any view is touched. The
 * helpers read a field, join the split phone digits, find the newest dialog fragment, and run the
 * photo request round trip up to its upload.
 */
package com.obnoria.housekeeper.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.NoticeActivity;
import com.obnoria.housekeeper.listing.activites.NoticeSecondActivity;
import com.obnoria.housekeeper.work.ety.RecommendOtherEty;
import com.obnoria.housekeeper.base.Constants;

import org.devio.takephoto.model.TImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The customer report's first step (NoticeActivity), as a project's 报备 button opens it, with its two agent dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeActivityTest {
    /**
     * The eleven one-digit phone fields, in screen order; character i of a number goes into
     * PHONE[i], so 13512345678 puts "1" in etPhone1 and "8" in etPhone11.
     */
    private static final int[] PHONE = {R.id.etPhone1, R.id.etPhone2, R.id.etPhone3, R.id.etPhone4, R.id.etPhone5,
            R.id.etPhone6, R.id.etPhone7, R.id.etPhone8, R.id.etPhone9, R.id.etPhone10, R.id.etPhone11};
    /**
     * Built fresh per test by Host.manager(); tearDown stops its server.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = Host.manager();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private NoticeActivity open(int project) {
        // Project 1 gets rule_id "101"; tests rely on this pairing when checking rule_id in later
        // requests.
        NoticeActivity a = host.start(new Intent(host.app, NoticeActivity.class).putExtra("rule_id", "" + (100 + project))
                .putExtra("project_id", "" + project));
        // The photo section's visibility and the required mark come after this
        // middle/project/advicer request, so tests wait for it first.
        host.await("the photo rule", () -> host.server.last("middle/project/advicer") != null);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        // Works for EditText fields too, since EditText is a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String phone(android.app.Activity a) {
        // Joins the eleven digit fields in PHONE order; masked digits come back as typed, e.g.
        // "135****5678".
        StringBuilder sb = new StringBuilder();
        for (int id : PHONE) sb.append(text(a, id));
        return sb.toString();
    }

    /** The dialog fragment shown last. */
    private static View dialog(NoticeActivity a) {
        // Keeps the last DialogFragment in the manager's list, so with several dialogs the newest
        // one is used; the assertion fails the test if none is shown.
        Fragment last = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof DialogFragment) last = f;
        assertNotNull(last);
        return last.getView();
    }

    /** Picks a picture in PhotoActivity, as it answers the screen's request. */
    private void pickPhoto(NoticeActivity a, int view, int request) throws Exception {
        // Tapping the photo view must start a request for a result with the expected code.
        Host.tap(a.findViewById(view));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The two ID-card pictures and the customer photo use different request codes (1258 and
        // 1), which tells the screen where the picture goes.
        assertEquals(request, asked.requestCode);
        // A real 40x30 JPEG is written because the screen uploads the file's bytes.
        File jpg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(jpg.getPath(), TImage.FromType.OTHER));
        // Counts calls so far so that only an upload made after this pick satisfies the wait; an
        // earlier upload would otherwise match at once.
        int uploads = host.server.calls.size();
        // Returns the picture the way the picker does: RESULTCODE_CANMERA with an "images" list of
        // TImage.
        shadowOf(a).receiveResult(asked.intent, Constants.RESULTCODE_CANMERA, new Intent().putExtra("images", images));
        host.await("the upload", () -> host.server.calls.stream().skip(uploads)
                .anyMatch(c -> c.path.equals("middle/file/upload")));
        // Lets the upload's answer be stored before the next step reads it.
        host.settle();
    }

    @Test
    public void filledReportGoesOnToStepTwo() throws Exception {
        NoticeActivity a = open(1);
        // Pick 0 in the chooser opens the look-up dialog; pick 1 opens the typed-in dialog.
        Host.tap(a.findViewById(R.id.tv_recommend_person));
        Host.pick(0);
        ((EditText) dialog(a).findViewById(R.id.et_tel)).setText("13600000031");
        // A full eleven-digit number triggers the look-up, which fills the agent's name.
        host.await("the agent", () -> "钱经纪".equals(((TextView) dialog(a).findViewById(R.id.tv_name)).getText().toString()));
        Host.tap(dialog(a).findViewById(R.id.tv_submit));
        // Confirming writes "name/tel" into the report field.
        assertEquals("钱经纪/13600000031", text(a, R.id.tv_recommend_person));
        // Choosing an agent asks the photo rule again, this time with agent_id 31.
        host.await("the agent's photo rule", () -> "31".equals(host.server.last("middle/project/advicer").get("agent_id")));

        ((EditText) a.findViewById(R.id.et_name)).setText("邓女士");
        Host.tap(a.findViewById(R.id.tv_sex));
        // Sex choice index 1 is sent as client_sex 2.
        Host.pick(1);
        for (int i = 0; i < PHONE.length; i++) ((EditText) a.findViewById(PHONE[i])).setText("13512345678".substring(i, i + 1));
        Host.tap(a.findViewById(R.id.card_type));
        // Card type index 1 shows 护照 and is sent as card_type "2".
        Host.pick(1);
        assertEquals("护照", text(a, R.id.card_type));
        ((EditText) a.findViewById(R.id.card_id)).setText("E12345678");
        // The two ID-card pictures are sent as one card_img_url, their upload paths joined by a
        // comma, hence 2 parts after split.
        pickPhoto(a, R.id.src1, 1258);
        pickPhoto(a, R.id.src2, 1258);
        // The customer photo comes back as one upload path under files/upload/.
        pickPhoto(a, R.id.iv_photo, 1);
        // the 报备时间 runs from today to now
        Host.tap(a.findViewById(R.id.tv_recommend_date));
        // The report time runs from today to now, so the year column offers just the current year.
        assertEquals(java.util.Collections.singletonList(java.time.Year.now() + "年"), Host.choices());
        Host.tap("确定");

        // With every field set, next starts NoticeSecondActivity carrying the first step's values
        // as extras.
        Host.tap(a.findViewById(R.id.tv_next));
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(NoticeSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", ((RecommendOtherEty) next.getSerializableExtra("recommend_person")).getAgent_id());
        assertEquals("邓女士", next.getStringExtra("client_name"));
        assertEquals(2, next.getIntExtra("client_sex", 0));
        assertEquals("13512345678", next.getStringExtra("client_tel"));
        assertEquals("2", next.getStringExtra("card_type"));
        assertEquals("E12345678", next.getStringExtra("card_num"));
        assertEquals(2, next.getStringExtra("card_img_url").split(",").length);
        assertTrue(next.getStringExtra("photo_url").startsWith("files/upload/"));
        assertEquals("1", next.getStringExtra("project_id"));
    }

    @Test
    public void nextChecksAgentNamePhoneAndPhoto() {
        NoticeActivity a = open(1);
        // The checks run in a fixed order: agent, then name, then a complete phone, then the
        // photo; each toast shows the first check that fails.
        Host.tap(a.findViewById(R.id.tv_next));
        assertEquals("请填写报备人信息!", ShadowToast.getTextOfLatestToast());
        Host.tap(a.findViewById(R.id.tv_recommend_person));
        // A typed-in agent fills the agent check without any look-up.
        Host.pick(1);
        View other = dialog(a);
        ((EditText) other.findViewById(R.id.et_tel)).setText("13711112222");
        ((EditText) other.findViewById(R.id.et_company)).setText("顺达地产");
        ((EditText) other.findViewById(R.id.et_name)).setText("蒋经纪");
        Host.tap(other.findViewById(R.id.tv_submit));
        Host.tap(a.findViewById(R.id.tv_next));
        assertEquals("请填写客户姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_name)).setText("邓女士");
        ((EditText) a.findViewById(R.id.etPhone1)).setText("1");
        Host.tap(a.findViewById(R.id.tv_next));
        assertEquals("请补全联系电话!", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < PHONE.length; i++) ((EditText) a.findViewById(PHONE[i])).setText("13512345678".substring(i, i + 1));
        Host.tap(a.findViewById(R.id.tv_next));
        // Project 1 requires the customer photo, so a full form without it still stops here.
        assertEquals("请上传客户照片", ShadowToast.getTextOfLatestToast());
        // None of the failed taps started an activity.
        assertEquals(null, shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void customerPhotoIsRequiredOptionalOrHiddenByProject() {
        // The three projects show the three photo rules: 1 required, 3 optional, 4 hidden.
        NoticeActivity required = open(1);
        assertEquals(View.VISIBLE, required.findViewById(R.id.ll_photo).getVisibility());
        // Only the required case puts a left compound drawable on the photo title.
        assertNotNull(((TextView) required.findViewById(R.id.tv_photo_title)).getCompoundDrawables()[0]);
        // Each open() starts a separate activity on the same Host, so the earlier screens stay
        // open.
        NoticeActivity optional = open(3);
        assertEquals(View.VISIBLE, optional.findViewById(R.id.ll_photo).getVisibility());
        assertEquals(null, ((TextView) optional.findViewById(R.id.tv_photo_title)).getCompoundDrawables()[0]);
        assertEquals(View.GONE, open(4).findViewById(R.id.ll_photo).getVisibility());
    }

    @Test
    public void pastedTextFillsCustomerAndLooksUpTheAgent() {
        NoticeActivity a = open(1);
        ((EditText) a.findViewById(R.id.et_discern)).setText("客户姓名：邓 女士\n客户电话：135****5678\n"
                + "经纪人姓名：钱 经纪\n经纪人电话：136 0000 0031\n公司：安居房产");
        // The recognise button parses the labelled lines of the pasted text into the form.
        Host.tap(a.findViewById(R.id.btn_discern));
        // The spaces inside the name are dropped: "邓 女士" becomes "邓女士", and the sex field reads 女.
        assertEquals("邓女士", text(a, R.id.et_name));
        assertEquals("女", text(a, R.id.tv_sex));
        // A masked phone is spread over the digit fields with its asterisks kept.
        assertEquals("135****5678", phone(a));
        host.await("the agent", () -> host.server.last("middle/agent/search/tel") != null);
        host.settle();
        // The agent's phone has its spaces removed, "136 0000 0031" becoming 13600000031, and is
        // looked up under rule 101.
        assertEquals("13600000031", host.server.last("middle/agent/search/tel").get("tel"));
        assertEquals("101", host.server.last("middle/agent/search/tel").get("rule_id"));
        // The found agent is written into the report field as if chosen in the dialog.
        assertEquals("钱经纪/13600000031", text(a, R.id.tv_recommend_person));
    }

    @Test
    public void agentDialogFindsOnlyAgentsOfTheRule() {
        NoticeActivity a = open(1);
        Host.tap(a.findViewById(R.id.tv_recommend_person));
        Host.pick(0);
        View d = dialog(a);
        EditText tel = d.findViewById(R.id.et_tel);
        // Ten digits show the error panel at once, with the button reading 知道了.
        tel.setText("1360000003");
        assertEquals("知道了", ((TextView) d.findViewById(R.id.tv_submit)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_error).getVisibility());
        // A full number is looked up, but agent 33 is not offered for this rule, so the button
        // still reads 知道了.
        tel.setText("13600000033");
        host.await("the look-up", () -> host.server.last("middle/agent/search/tel") != null);
        host.settle();
        assertEquals("知道了", ((TextView) d.findViewById(R.id.tv_submit)).getText().toString());
        // Agent 32 belongs to the rule: the info panel shows the name, company and store, and the
        // button becomes 确认选择.
        tel.setText("13600000032");
        host.await("the agent", () -> "韩经纪".equals(((TextView) d.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("确认选择", ((TextView) d.findViewById(R.id.tv_submit)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_info).getVisibility());
        assertTrue(Host.texts(d).containsAll(java.util.Arrays.asList("韩经纪", "安居房产", "朝阳门店")));
        Host.tap(d.findViewById(R.id.tv_submit));
        assertEquals("韩经纪/13600000032", text(a, R.id.tv_recommend_person));
    }

    @Test
    public void otherAgentDialogNeedsPhoneCompanyAndName() {
        NoticeActivity a = open(1);
        Host.tap(a.findViewById(R.id.tv_recommend_person));
        Host.pick(1);
        View d = dialog(a);
        // Submitting checks the phone, then the company, then the name, and each toast waits until
        // the previous field is filled.
        Host.tap(d.findViewById(R.id.tv_submit));
        assertEquals("经纪人电话不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_tel)).setText("13711112222");
        Host.tap(d.findViewById(R.id.tv_submit));
        assertEquals("公司名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_company)).setText("顺达地产");
        Host.tap(d.findViewById(R.id.tv_submit));
        assertEquals("经纪人姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_name)).setText("蒋经纪");
        Host.tap(d.findViewById(R.id.tv_submit));
        // The typed-in agent is shown the same way as a looked-up one, "name/tel".
        assertEquals("蒋经纪/13711112222", text(a, R.id.tv_recommend_person));
    }
}

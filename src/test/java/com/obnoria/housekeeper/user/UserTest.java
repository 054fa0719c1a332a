/*
 * Covers the me tab, bottom tab 4, and the screens it opens: profile and head image, user info,
 * name, password, push tips, advice and logout. Each test first logs in through LoginActivity's
 * form with the agreement box checked, follows into MainActivity and selects tab 4. It also looks
 * up the server's account record for agent 1 as me, which the asserts read after each save to see
 * what the server holds. Toasts, dialogs and started activities are read from Robolectric shadows,
 * and pick drives the NumberPicker dialogs used for sex and region.
 */
package com.obnoria.housekeeper.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.Constants;
import com.obnoria.housekeeper.login.activites.LoginActivity;
import com.obnoria.housekeeper.utils.PreferencesManager;

import org.devio.takephoto.model.TImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTest {
    private Host host;
    private MainActivity main;
    /**
     * The server's account row for agent 1, the user who logs in with 13800000001 in setUp.
     */
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        LoginActivity login = host.start(new Intent(host.app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        ((CompoundButton) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        host.click(login.findViewById(R.id.bt_login));
        main = host.follow();
        ((BottomNavigationBar) main.findViewById(R.id.bnv_bottom)).selectTab(4);
        host.settle();
        me = host.server.db.find("accounts", "agent_id", "1");
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Turns the wheels of the picker dialog shown last to the given rows, then confirms. */
    private void pick(int... rows) {
        // Works on whichever dialog was shown last, so it must be called right after the click
        // that opens the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Wheels are taken in view-tree order, so rows[i] sets the i-th NumberPicker found;
        // passing more rows than there are wheels makes get(i) throw.
        for (int i = 0; i < rows.length; i++) {
            NumberPicker wheel = Host.findAll(picker.getWindow().getDecorView(), NumberPicker.class).get(i);
            wheel.setValue(rows[i]);
        }
        // Every TextView reading 确定 is clicked; the loop does not stop at the first match.
        for (TextView t : Host.findAll(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(t.getText())) host.click(t);
        }
    }

    @Test
    public void theMeTabShowsTheProfileAndChangesTheHeadImage() throws Exception {
        assertEquals("张经理", text(main, R.id.tv_name));
        assertEquals("安居房产", text(main, R.id.tv_company));
        host.click(main.findViewById(R.id.iv_head));
        // Clicking the head starts an activity for a result; the test answers that captured intent
        // itself instead of running a picker.
        Intent photo = shadowOf(main).getNextStartedActivityForResult().intent;
        // A three-byte temp file stands for the chosen photo, so the upload's size can be checked
        // exactly on the server.
        File picked = File.createTempFile("head", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        ArrayList<TImage> images = new ArrayList<>();
        images.add(TImage.of(picked.getPath(), TImage.FromType.OTHER));
        // The result comes back with Constants.RESULTCODE_CANMERA and a one-item TImage list under
        // "images".
        shadowOf(main).receiveResult(photo, Constants.RESULTCODE_CANMERA, new Intent().putExtra("images", images));
        host.await("the new head image", () -> "头像修改成功！".equals(toast()));
        String head = me.get("head_img").getAsString();
        // The stored head_img path ends in the temp file's name, the server holds exactly the 3
        // uploaded bytes under that path, and preferences keep the same path.
        assertTrue(head.endsWith(picked.getName()));
        assertEquals(3, host.server.db.files.get(head).length);
        assertEquals(head, PreferencesManager.getInstance(host.app).get("head_img"));
    }

    @Test
    public void editUserInfoSavesSexBirthdayAndRegion() {
        host.click(main.findViewById(R.id.rl_user_info));
        Activity info = host.follow();
        assertEquals("男", text(info, R.id.tv_sex));
        host.click(info.findViewById(R.id.usersex));
        // Row 1 of the single sex wheel gives 女, which the save later sends as sex "2".
        pick(1);
        assertEquals("女", text(info, R.id.tv_sex));
        host.click(info.findViewById(R.id.useraddress));
        // Rows 0, 0 and 2 of the three wheels give 北京市北京市朝阳区, which is saved as district 110105.
        pick(0, 0, 2);
        assertEquals("北京市北京市朝阳区", text(info, R.id.tv_address));
        host.click(info.findViewById(R.id.sub));
        host.await("the save", () -> "个人信息修改成功！".equals(toast()));
        assertEquals("2", me.get("sex").getAsString());
        assertEquals("110105", me.get("district").getAsString());
        assertEquals("2", PreferencesManager.getInstance(host.app).get("sex"));
    }

    @Test
    public void editUserNameChecksTheNameAndSavesIt() {
        host.click(main.findViewById(R.id.rl_user_info));
        Activity info = host.follow();
        host.click(info.findViewById(R.id.username));
        Activity name = host.follow();
        ((EditText) name.findViewById(R.id.et_name)).setText(" ");
        host.click(name.findViewById(R.id.sub));
        assertEquals("请输入您要修改的姓名", toast());
        ((EditText) name.findViewById(R.id.et_name)).setText("张三");
        host.click(name.findViewById(R.id.sub));
        // Success finishes the name screen, and the new name then shows on the info screen beneath
        // it.
        host.await("the save", name::isFinishing);
        assertEquals("张三", me.get("name").getAsString());
        assertEquals("张三", text(info, R.id.tv_name));
    }

    @Test
    public void editPasswordChecksTheFormThenAsksToLogInAgain() {
        host.click(main.findViewById(R.id.rl_pwd));
        Activity pwd = host.follow();
        // The checks run in order: an empty form fails on the old password, a mismatched
        // confirmation fails locally, and a wrong old password fails only after the server
        // answers.
        host.click(pwd.findViewById(R.id.btn_sub));
        assertEquals("请输入原密码！", toast());
        ((EditText) pwd.findViewById(R.id.et_old)).setText("000000");
        ((EditText) pwd.findViewById(R.id.et_new)).setText("abc123");
        ((EditText) pwd.findViewById(R.id.et_new1)).setText("abc12");
        host.click(pwd.findViewById(R.id.btn_sub));
        assertEquals("两次输入的新密码不一致！", toast());
        ((EditText) pwd.findViewById(R.id.et_new1)).setText("abc123");
        host.click(pwd.findViewById(R.id.btn_sub));
        // 000000 is not the password 123456 used at login, so the server refuses it; that toast
        // arrives asynchronously and has to be awaited.
        host.await("the refusal", () -> "原密码错误".equals(toast()));
        ((EditText) pwd.findViewById(R.id.et_old)).setText("123456");
        host.click(pwd.findViewById(R.id.btn_sub));
        // With the right old password, the change sends the user to LoginActivity with a message
        // extra, stores abc123, and empties the saved token.
        LoginActivity login = host.follow();
        assertEquals("密码修改成功，请重新登录！", login.getIntent().getStringExtra("msg"));
        assertEquals("abc123", me.get("password").getAsString());
        // The changePassword request carries no query string.
        assertEquals(null, host.server.last("middle/user/personal/changePassword").query);
        assertEquals("", PreferencesManager.getInstance(host.app).get("token"));
    }

    @Test
    public void pushSettingsShowTheStoredTipsAndSendAChange() {
        host.click(main.findViewById(R.id.rl_push));
        Activity push = host.follow();
        CompoundButton online = push.findViewById(R.id.switch_online);
        assertTrue(online.isChecked());
        assertEquals("状态：在线", text(push, R.id.tv_online));
        // Turning the switch off sends login_type 0 straight away, with no save step, and the
        // server's record then holds 0.
        online.setChecked(false);
        host.settle();
        assertEquals(0, me.get("login_type").getAsInt());
        assertEquals("0", host.server.last("middle/user/personal/pushTips/update").get("login_type"));
    }

    @Test
    public void adviceIsLimitedTo200CharactersAndSent() {
        host.click(main.findViewById(R.id.rl_option));
        Activity option = host.follow();
        host.click(option.findViewById(R.id.sub));
        assertEquals("请填写您的反馈或者建议！", toast());
        StringBuilder words = new StringBuilder();
        // 201 characters are typed, but the field keeps only 200 and its counter reads 200/200, so
        // the 201st is dropped before sending.
        for (int i = 0; i < 201; i++) words.append('字');
        ((EditText) option.findViewById(R.id.remark)).setText(words);
        assertEquals(200, text(option, R.id.remark).length());
        assertEquals("200/200", text(option, R.id.size));
        host.click(option.findViewById(R.id.sub));
        host.await("the advice", option::isFinishing);
        assertEquals(200, host.server.db.table("advice").get(0).get("content").getAsString().length());
    }

    @Test
    public void logoutClearsTheTokenAndReturnsToLogin() {
        String token = PreferencesManager.getInstance(host.app).get("token");
        host.click(main.findViewById(R.id.tv_logout));
        // The dialog's positive button confirms the logout; the old token must then be gone both
        // from preferences and from the server's token map.
        host.click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertTrue(host.follow() instanceof LoginActivity);
        assertEquals("", PreferencesManager.getInstance(host.app).get("token"));
        assertFalse(host.server.db.tokens.containsKey(token));
    }
}

/*
 * Robolectric tests of first launch, login, the agreement pages and password reset, each on a
 * fresh Host whose server is stopped afterwards. The first test goes from the guide to login and,
 * after signIn, from a new launch straight to main. The login and reset tests click submit once
 * per step and assert the toast after each click. Each step fixes one input before the next check
 * is reached, and the tests finish by reading the server's db and recorded requests.
 */
package com.obnoria.housekeeper.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.base.BaseConfigEntity;
import com.obnoria.housekeeper.base.WebActivity;
import com.obnoria.housekeeper.login.activites.GuideActivity;
import com.obnoria.housekeeper.login.activites.LoginActivity;
import com.obnoria.housekeeper.login.activites.ResetPasswordActivity;
import com.obnoria.housekeeper.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A new Host is made before each test, so db contents and recorded calls never carry over;
     * tearDown stops its server.
     */
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /**
     * Sets an EditText's text directly, as a typed value.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The text of the most recent toast.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstStartStoresConfigAndGoesToLogin_aStoredTokenGoesToMain() {
        Activity guide = host.launch();
        assertTrue(guide instanceof GuideActivity);
        // First launch stores the config under "common_config"; it is read back as
        // BaseConfigEntity and its first param's picker text checked.
        BaseConfigEntity config = PreferencesManager.getInstance(host.app).get("common_config", BaseConfigEntity.class);
        assertEquals("身份证", config.get_$2().getParam().get(0).getPickerViewText());
        host.click(guide.findViewById(R.id.btn_guide_enter));
        assertTrue(host.follow() instanceof LoginActivity);

        // Once signed in, a new launch skips the guide and reaches MainActivity.
        host.signIn("13800000001");
        host.launch();
        assertTrue(host.follow() instanceof MainActivity);
    }

    @Test
    public void loginChecksItsInputThenStoresTheProfileAndOpensMain() {
        LoginActivity a = host.start(new Intent(host.app, LoginActivity.class));
        host.click(a.findViewById(R.id.bt_login));
        // The checks run in order: agreement, then account, then password, and each click stops at
        // the first failing one.
        assertEquals("请仔细阅读并勾选用户协议", toast());
        ((CheckBox) a.findViewById(R.id.cb_user_agreement)).setChecked(true);
        host.click(a.findViewById(R.id.bt_login));
        assertEquals("请输入登录账号！", toast());
        type(a, R.id.et_username, "13800000001");
        host.click(a.findViewById(R.id.bt_login));
        assertEquals("请输入密码！", toast());
        type(a, R.id.et_pwd, "000000");
        host.click(a.findViewById(R.id.bt_login));
        // The server's refusal arrives asynchronously, so the toast is awaited rather than read at
        // once.
        host.await("the refusal", () -> "账号或密码错误".equals(toast()));

        type(a, R.id.et_pwd, "123456");
        host.click(a.findViewById(R.id.bt_login));
        // A good login finishes the login screen before MainActivity is followed.
        host.await("login", a::isFinishing);
        assertTrue(host.follow() instanceof MainActivity);
        PreferencesManager prefs = PreferencesManager.getInstance(host.app);
        assertEquals("张经理", prefs.get("userName"));
        assertEquals("安居房产", prefs.get("company_name"));
        // The stored token is one that the server's db has issued.
        assertTrue(host.server.db.tokens.containsKey(prefs.get("token")));
        // The login request's query string does not contain the plain password.
        assertFalse(host.server.last("middle/user/login").query.contains("123456"));

        LoginActivity next = host.start(new Intent(host.app, LoginActivity.class));
        // A new login screen is prefilled with the last account.
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        LoginActivity a = host.start(new Intent(host.app, LoginActivity.class));
        host.click(a.findViewById(R.id.tv_user_ysxy));
        // The privacy link's intent is read from the app; it names its page by the "title" extra.
        Intent privacy = shadowOf(host.app).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        host.click(a.findViewById(R.id.tv_user_agreement));
        WebActivity web = host.follow();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        // The web view loads the exact URL the intent carried.
        assertEquals(web.getIntent().getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void resetPasswordSendsTheSmsCodeChecksTheFormAndReturnsToLogin() {
        ResetPasswordActivity a = host.start(new Intent(host.app, ResetPasswordActivity.class));
        // A ten-digit number is rejected before any code is requested.
        type(a, R.id.et_tel, "1380000000");
        host.click(a.findViewById(R.id.tv_get_auth_code));
        assertEquals("请输入合法的电话号码！", toast());
        type(a, R.id.et_tel, "13800000001");
        host.click(a.findViewById(R.id.tv_get_auth_code));
        host.settle();
        // The first fragment is the check dialog; the code it shows is copied into its input and
        // confirmed.
        DialogFragment check = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        TextView shown = check.getView().findViewById(R.id.tv_code);
        ((EditText) check.getView().findViewById(R.id.et_code)).setText(shown.getText());
        host.click(check.getView().findViewById(R.id.tv_enter));
        host.await("the code", () -> "验证码已发送".equals(toast()));
        // Once the code is sent, the button shows a countdown ending in "秒后重新获取".
        assertTrue(((TextView) a.findViewById(R.id.tv_get_auth_code)).getText().toString().endsWith("秒后重新获取"));

        host.click(a.findViewById(R.id.btn_sub));
        assertEquals("请输入验证码！", toast());
        // The code the server sent is read from the first row of its "sms" table.
        JsonObject sms = host.server.db.table("sms").get(0);
        type(a, R.id.et_captcha, sms.get("code").getAsString());
        type(a, R.id.et_new, "abc123");
        type(a, R.id.et_new1, "abc124");
        host.click(a.findViewById(R.id.btn_sub));
        // Mismatched new passwords are refused before the request.
        assertEquals("两次输入的新密码不一致！", toast());
        type(a, R.id.et_new1, "abc123");
        host.click(a.findViewById(R.id.btn_sub));
        // A successful reset empties the "sms" table, which is what the wait detects.
        host.await("the reset", () -> host.server.db.table("sms").isEmpty());
        LoginActivity login = host.follow();
        // The login screen opened afterwards receives the success message as its "msg" extra.
        assertEquals("找回修改成功，请重新登录！", login.getIntent().getStringExtra("msg"));
        assertEquals("abc123", host.server.db.find("accounts", "tel", "13800000001").get("password").getAsString());
        // The new password is stored for the account but is absent from the request's query
        // string.
        assertFalse(host.server.last("middle/resetPassword").query.contains("abc123"));
    }
}

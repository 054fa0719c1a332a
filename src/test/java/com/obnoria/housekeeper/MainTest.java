/*
 * Drives MainActivity under Robolectric against the Host's server: each test gets a fresh Host
 * signed in with one phone number, may change server data or stored prefs, starts MainActivity and
 * checks the result through Robolectric shadows. The tests cover the five bottom tabs, the update
 * check and APK download, exit on a second back press, parsing of the local version name, refusal
 * of a token the server rejects, and the path from scanning a client code to that client's report.
 * shown() finds the tab fragment that is on screen.
 */
package com.obnoria.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.obnoria.housekeeper.api.DownloadUtil;
import com.obnoria.housekeeper.listing.fragments.ListingFrg;
import com.obnoria.housekeeper.message.fragments.MsgFrg;
import com.obnoria.housekeeper.store.fragments.StoreFrg;
import com.obnoria.housekeeper.user.activites.PushSetActivity;
import com.obnoria.housekeeper.user.fragments.UserFrg;
import com.obnoria.housekeeper.utils.PreferencesManager;
import com.obnoria.housekeeper.work.activites.NHARonlineDetailActivity;
import com.obnoria.housekeeper.work.fragments.WorkFrg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * A new Host per test, so no test sees server data or prefs changed by another.
     */
    private Host host;
    /**
     * Each test assigns this by starting MainActivity itself, after any setup the start depends
     * on.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        // Runs before every test body, so any change to stored prefs or server data made in a test
        // happens after sign-in and before MainActivity starts.
        host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        // @After runs even when the test fails, so the server is stopped every time.
        host.server.stop();
    }

    /**
     * Takes the first fragment that is not hidden, so it depends on tabs being hidden and shown
     * rather than replaced; it gives null if every fragment is hidden.
     */
    private Fragment shown() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void theFiveTabsEachShowTheirFragment() {
        main = host.start(new Intent(host.app, MainActivity.class));
        assertTrue(shown() instanceof MsgFrg);
        BottomNavigationBar bar = main.findViewById(R.id.bnv_bottom);
        Class<?>[] tabs = {MsgFrg.class, ListingFrg.class, StoreFrg.class, WorkFrg.class, UserFrg.class};
        // Goes from the last tab down, so every selection, the first included, moves away from tab
        // 0, which is already shown at start.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.selectTab(i);
            // Lets the fragment transaction run before shown() reads the fragment manager.
            host.settle();
            assertEquals(tabs[i], shown().getClass());
        }
    }

    @Test
    public void aHigherServerVersionOffersTheUpdate_forcedWhenMustIsSet_andDownloadsIt() throws Exception {
        JsonObject version = host.server.db.values.get("version").getAsJsonObject();
        version.addProperty("version", 1.01);
        version.addProperty("must", "1");
        // Allows package installs, so the flow can go on to start the installer asserted below.
        shadowOf(host.app.getPackageManager()).setCanRequestPackageInstalls(true);
        main = host.start(new Intent(host.app, MainActivity.class));
        // The dialog appears only after the version response arrives, so the test waits for it
        // instead of checking at once.
        host.await("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. 修复已知问题\n2. 优化体验", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());

        host.click(dialog.findViewById(R.id.tv_update));
        File apk = new File(DownloadUtil.PATH_CHALLENGE, "housekeeper.apk");
        // Peek leaves the started intent in the queue, so getNextStartedActivity below can still
        // read its MIME type.
        host.await("the install", () -> shadowOf(host.app).peekNextStartedActivity() != null);
        assertEquals("stand-in apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals("application/vnd.android.package-archive", shadowOf(host.app).getNextStartedActivity().getType());
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getNotificationChannels().size() > 0);
    }

    @Test
    public void theSameVersionOffersNoUpdate_andBackTwiceExits() {
        main = host.start(new Intent(host.app, MainActivity.class));
        assertEquals(null, ShadowDialog.getLatestDialog());
        main.onBackPressed();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLocalVersionReadsItsFirstTwoDotsAsOneNumber() {
        main = host.start(new Intent(host.app, MainActivity.class));
        // The fixture's version reads as 1.0; for "2.1.5" only the first dot is kept, giving
        // "2.15" and 2.15f, compared with a tolerance because 2.15 has no exact float value.
        assertEquals(1.0f, main.getVersionCode1(), 0f);
        // Edits the installed package's versionName in place, so the next call reads the new name.
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionName = "2.1.5";
        assertEquals(2.15f, main.getVersionCode1(), 0.0001f);
    }

    @Test
    public void aTokenTheServerDoesNotKnowIsRefusedWithItsMessage() {
        PreferencesManager.getInstance(host.app).put("token", "stale");
        main = host.start(new Intent(host.app, MainActivity.class));
        main.startActivity(new Intent(main, PushSetActivity.class));
        host.follow();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Confirms that the refused request carried the stored token rather than a fresh one.
        assertEquals("stale", host.server.last("middle/user/personal/pushTips/get").token);
    }

    @Test
    public void aScannedClientCodeOpensThatClientsReport() {
        main = host.start(new Intent(host.app, MainActivity.class));
        BottomNavigationBar bar = main.findViewById(R.id.bnv_bottom);
        bar.selectTab(4);
        host.settle();
        // With CAMERA granted, tapping rl_scan starts the capture screen for a result.
        shadowOf(host.app).grantPermissions(android.Manifest.permission.CAMERA);
        host.click(main.findViewById(R.id.rl_scan));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = host.start(scan);
        // Encodes "client_id:7" as URL-safe Base64 with no padding or line breaks: 11 bytes give
        // 15 characters.
        String code = Base64.encodeToString("client_id:7".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        EditText field = Host.find(scanner.getWindow().getDecorView(), EditText.class);
        field.setText(code);
        host.click(Host.find(scanner.getWindow().getDecorView(), android.widget.Button.class));
        // Passes the scanner's result back to MainActivity under the same request intent, as the
        // system would when the scanner finishes.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent report = shadowOf(host.app).getNextStartedActivity();
        assertEquals(NHARonlineDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("7", report.getStringExtra("client_id"));
        assertEquals("1", report.getStringExtra("need_confirm"));
    }
}

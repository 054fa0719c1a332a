/*
 * Drives the main screen's second bottom tab under Robolectric against the test server that Host
 * runs. It checks four things: the project list's paging, its search box, the channel editor
 * popup, and the row taps that open a project. setUp signs in, starts MainActivity, selects tab
 * index 1 and waits until the list has rows, so every test begins on a loaded first page.
 * Assertions read three sources: the views found under tab, the requests the server recorded
 * (server.last, server.calls), and the intents kept by Robolectric's shadow application.
 */
package com.obnoria.housekeeper.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.channellib.channel.channel.ChannelAdapter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.MainActivity;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.NewHouseDetailActivity;
import com.obnoria.housekeeper.listing.activites.NoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Tab 1 of MainActivity: the channel strip, the project list (BnewHouseFrg) and the way into a project. */
@RunWith(RobolectricTestRunner.class)
public class ListingFrgTest {
    /**
     * Each test gets a new Host with its own server, which tearDown stops.
     */
    private Host host;
    /**
     * Root of this tab's layout; later lookups go through it so they only find this tab's views.
     */
    private View tab;
    /**
     * The project list; setUp only finishes once its adapter holds at least one row.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ((BottomNavigationBar) main.findViewById(R.id.bnv_bottom)).selectTab(1);
        host.settle();
        // The tab strip's grandparent encloses the strip, the search box, the channel button and
        // the list.
        tab = (View) main.findViewById(R.id.xtablayout).getParent().getParent();
        list = tab.findViewById(R.id.recyclerview);
        // Tests count on the first page of getList having arrived, so later request counts start
        // from one call.
        host.await("the first page of projects", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        // Stops the server this test's Host started.
        host.server.stop();
    }

    @Test
    public void tabListsTheProjectsPageByPage() {
        List<String> texts = Host.texts(tab);
        // The first text under the tab is the strip's first channel, the same name the channel
        // editor lists first.
        assertEquals("新房", texts.get(0));
        // Both date forms appear: an open-ended project shows "--至今", an ended one shows its end
        // date, and one with no resident shows "未驻场".
        assertTrue(texts.containsAll(java.util.Arrays.asList("翠湖天地", "2023-02-01--至今", "北京市朝阳区建国路8号", "驻场人员：王驻场,赵驻场",
                "星河湾", "2023-03-01--2024-03-28", "驻场人员：未驻场")));
        // The first page holds 15 projects.
        assertEquals(15, list.getAdapter().getItemCount());

        // Scrolling far past the end asks for the next page; the seed has 17 projects, so page 2
        // adds 2 rows: 15 + 2 = 17.
        list.scrollBy(0, 100000);
        host.await("page 2", () -> list.getAdapter().getItemCount() == 17);
        assertEquals("2", host.server.last("middle/project/getList").get("page"));
        // A second scroll at the end must not ask again: getList is called only twice, once per
        // page.
        list.scrollBy(0, 100000);
        host.settle();
        assertEquals("no page after the last", 2, host.server.calls.stream()
                .filter(c -> c.path.equals("middle/project/getList")).count());
    }

    @Test
    public void searchReloadsWithTheWords() {
        EditText search = tab.findViewById(R.id.et_search);
        search.setText("星河");
        // The IME search action alone sends nothing; the last getList is still the first load with
        // an empty search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("", host.server.last("middle/project/getList").get("search"));
        // The Enter key is what runs the search; it restarts at page 1 with the typed words.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.await("the search", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("星河", host.server.last("middle/project/getList").get("search"));
        assertEquals("1", host.server.last("middle/project/getList").get("page"));
        assertTrue(Host.texts(list).contains("星河湾"));
    }

    @Test
    public void channelEditorOpensFromTheStripAndCloses() {
        // The choose icon opens the channel editor as a popup window.
        Host.tap(tab.findViewById(R.id.choose_iv));
        PopupWindow pop = shadowOf(host.app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ChannelAdapter channels = (ChannelAdapter) ((RecyclerView) pop.getContentView().findViewById(R.id.channel_recycler)).getAdapter();
        // The editor's own channels begin with the strip's first channel.
        assertEquals("新房", channels.getMyChannels().get(0).getName());
        Host.tap(pop.getContentView().findViewById(R.id.channel_close));
        assertFalse(pop.isShowing());
    }

    @Test
    public void rowOpensTheProjectAndItsReportButtonFollowsIsDeal() {
        // Child 1 is the ended project 2: its rule_id is 100 + 2 and is_deal and state are both 0.
        Host.tap(list.getChildAt(1));
        Intent next = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(NewHouseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("project_id"));
        assertEquals("102", next.getStringExtra("rule_id"));
        assertEquals(0, next.getIntExtra("is_deal", -1));
        assertEquals(0, next.getIntExtra("state", -1));
        // follow starts the intent just peeked; an ended project hides the report button.
        NewHouseDetailActivity ended = host.follow();
        assertEquals(View.GONE, ended.findViewById(R.id.toolbar_right).getVisibility());

        // Child 0 is the running project 1, whose report button shows.
        Host.tap(list.getChildAt(0));
        NewHouseDetailActivity open = host.follow();
        View report = open.findViewById(R.id.toolbar_right);
        assertEquals(View.VISIBLE, report.getVisibility());
        // The report button hands NoticeActivity the same project_id and rule_id pair (1 and 101).
        Host.tap(report);
        Intent notice = shadowOf(host.app).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("101", notice.getStringExtra("rule_id"));
        assertEquals("1", notice.getStringExtra("project_id"));
    }
}

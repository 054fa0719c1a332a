/*
 * Covers a project's report list: paging through it, its stage badges, searching it, and opening a
 * found report's detail and then its needs screen. Each step is checked through the rule_id, page
 * and search values the server last received, and by counting the rows on the screen's list after
 * each load.
 */
package com.obnoria.housekeeper.listing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.PushClientListActivity;
import com.obnoria.housekeeper.listing.activites.RecommendDetailActivity;
import com.obnoria.housekeeper.work.activites.NeedDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushClientListTest extends ClientScreens {
    private Activity open() {
        // NewHouseFrg push_ll1
        return host.start(new Intent(host.app, PushClientListActivity.class).putExtra("rule_id", "101"));
    }

    @Test
    public void listsTheProjectsReportsByPageWithTheirStates() {
        Activity a = open();
        // One page is 15 rows; scrolling to the end asks for page 2, which brings the list to 30.
        host.await("page 1", () -> Host.count(list(a)) == 15);
        assertEquals("101", host.server.last("middle/project/getRecommendList").get("rule_id"));
        loadMore(a);
        host.await("page 2", () -> Host.count(list(a)) == 30);
        assertEquals("2", host.server.last("middle/project/getRecommendList").get("page"));
        // Four more loads reach page 6; a total of 76 means the last page holds a single row (5 ×
        // 15 + 1).
        for (int page = 3; page <= 6; page++) loadMore(a); // the oldest reports (the dup-check stage) come last
        host.await("page 6", () -> Host.count(list(a)) == 76);
        String all = "";
        // Joining each row's texts with "|" lets a badge match a whole cell and not part of a
        // longer one, such as 到访 inside 到访/失效.
        for (int i = 0; i < 76; i++) all += String.join("|", com.obnoria.housekeeper.Host.texts(Host.row(a, list(a), i))) + "\n";
        for (String badge : new String[]{"判重/失效", "报备", "到访", "到访/失效", "排号", "小定", "认购", "签约"}) {
            assertTrue(badge + " in " + all, all.contains("|" + badge + "|"));
        }
        // Each report carries the line naming the company that filed it.
        assertTrue(all, all.contains("报备公司：安居房产"));
    }

    /** Types the words into the search box and presses enter, as the keyboard does. */
    static void search(Activity a, String words) {
        EditText search = a.findViewById(R.id.et_search);
        search.setText(words);
        // Only an ACTION_DOWN enter is dispatched, and the screen starts its search on that event.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void opensTheFoundReportsDetailAndItsNeeds() {
        Activity a = open();
        host.await("page 1", () -> Host.count(list(a)) == 15);
        search(a, "李娜");
        // The search replaces the list with the single match and is sent to the server as the
        // search value.
        host.await("search", () -> Host.count(list(a)) == 1);
        assertEquals("李娜", host.server.last("middle/project/getRecommendList").get("search"));
        // Tapping the row starts RecommendDetailActivity, and follow creates it.
        Host.row(a, list(a), 0).performClick();
        Activity d = follow(a);
        assertTrue(d instanceof RecommendDetailActivity);
        host.await("detail", () -> Host.joined(d.getWindow().getDecorView()).contains("客户姓名：李娜"));
        // a disabled report at the dup-check stage cannot be shown round
        assertTrue(Host.joined(d.getWindow().getDecorView()), Host.joined(d.getWindow().getDecorView()).contains("判重结果：不可带看"));
        // The needs link opens NeedDetailActivity, which asks for the answers of client 2, the
        // found report's client.
        d.findViewById(R.id.tv_need).performClick();
        Activity n = follow(d);
        assertTrue(n instanceof NeedDetailActivity);
        assertEquals("2", host.server.last("middle/project/extra/requirement/getExtraAnswer").get("client_id"));
    }
}

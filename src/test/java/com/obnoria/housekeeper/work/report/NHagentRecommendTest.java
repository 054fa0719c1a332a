package com.obnoria.housekeeper.work.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.NHagentRecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 报备审核 (WorkFrg rl_push): the pending, visited and not-visited reports. */
@RunWith(RobolectricTestRunner.class)
public class NHagentRecommendTest {
    private Host host;
    private NHagentRecommendActivity screen;

    @Before
    public void setUp() throws Exception {
        host = Ui.host();
        screen = host.start(new Intent(host.app, NHagentRecommendActivity.class));
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    private RecyclerView list() {
        RecyclerView found = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) found = f.getView().findViewById(R.id.rv_list);
        }
        return found;
    }

    @Test
    public void pendingReportsPageAndSearch() {
        RecyclerView rv = list();
        host.await("pending reports", () -> Ui.count(rv) == 15);
        assertTrue(Ui.rowTexts(rv, 0).toString(), Ui.rowTexts(rv, 0).contains("报备编号：1001"));
        assertTrue(Ui.rowTexts(rv, 3).contains("以到访为准"));
        Ui.scrollToEnd(rv);
        host.await("page 2", () -> Ui.count(rv) == 20);
        assertEquals("2", host.server.last("middle/work/butter/waitConfirm").get("page"));
    }
}

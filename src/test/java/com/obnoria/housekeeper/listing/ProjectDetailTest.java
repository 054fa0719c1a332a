package com.obnoria.housekeeper.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.NewHouseDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        host.signIn("13800000001");
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    @Test
    public void explore() {
        NewHouseDetailActivity a = host.start(new Intent(host.app, NewHouseDetailActivity.class).putExtra("project_id", "1")
                .putExtra("rule_id", "101").putExtra("is_deal", 1).putExtra("state", 1));
        System.out.println("TEXTS " + Host.texts(a.getWindow().getDecorView()));
        for (server.Call c : host.server.calls) System.out.println("CALL " + c.path + " " + c.params);
        com.androidkun.xtablayout.XTabLayout tabs = a.findViewById(R.id.xtablayout);
        tabs.getTabAt(1).select();
        host.settle();
        System.out.println("TEXTS1 " + Host.texts(a.findViewById(R.id.container)));
        tabs.getTabAt(2).select();
        host.settle();
        System.out.println("TEXTS2 " + Host.texts(a.findViewById(R.id.container)));
        for (server.Call c : host.server.calls) System.out.println("CALL " + c.path + " " + c.params);
    }
}

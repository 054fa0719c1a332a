/*
 * Checks the statistics screen CountActivity and the new-house statistics screen CountNhActivity
 * after a manager signs in. The store report is loaded from middle/store/performance/get, whose
 * type follows the chosen period tab. The test reads the smarttable's texts in order: the header
 * of stores first, then one row per measure with one value per store. The store table tab and the
 * new-house charts are checked on their fixed rows and series, including the toast that a tapped
 * row or chart point shows.
 */
package com.obnoria.housekeeper.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.work.activites.CountActivity;
import com.obnoria.housekeeper.work.activites.CountNhActivity;
import com.obnoria.housekeeper.work.ety.Stock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/** 数据统计 (CountActivity, from rl_count) and 新房统计 (CountNhActivity, from rl_count_newhouse). */
@RunWith(RobolectricTestRunner.class)
public class CountTest {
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
    public void storeReportCountsEachPeriod() {
        CountActivity screen = host.start(new Intent(host.app, CountActivity.class));
        host.await("today's report", () -> Host.texts(Host.shown(screen)).contains("朝阳门店"));
        // The first tab sends type 1. Its first 35 texts are the header and four measure rows,
        // each of seven cells: a label and six stores.
        assertEquals("1", host.server.last("middle/store/performance/get").get("type"));
        List<String> today = Host.texts(Host.shown(screen).findViewById(R.id.smarttable));
        assertEquals("门店|朝阳门店|浦东门店|海淀门店|通州门店|丰台门店|徐汇门店|报备|1|0|0|0|0|0|到访|0|1|0|0|0|0"
                + "|成交|0|0|1|0|0|0|二手带看|2|1|1|0|0|0", String.join("|", today.subList(0, 35)));

        ((XTabLayout) screen.findViewById(R.id.xtablayout)).getTabAt(2).select();
        // The third tab sends type 3. Waiting for that request and then settling lets the table
        // redraw before 14 texts are read, which are the header and the 报备 totals.
        host.await("the total report", () -> "3".equals(host.server.last("middle/store/performance/get").get("type")));
        host.settle();
        List<String> total = Host.texts(Host.shown(screen).findViewById(R.id.smarttable));
        assertEquals("门店|朝阳门店|浦东门店|海淀门店|通州门店|丰台门店|徐汇门店|报备|69|8|38|0|0|0",
                String.join("|", total.subList(0, 14)));
        // The total report also carries the rental measures.
        assertTrue(total.toString(), total.containsAll(java.util.Arrays.asList("租房带看", "租房勘察", "租房签单")));
    }

    @Test
    public void storeTableShowsItsSampleRows() {
        CountActivity screen = host.start(new Intent(host.app, CountActivity.class));
        ((XTabLayout) screen.findViewById(R.id.xtablayout)).getTabAt(3).select();
        host.settle();
        View frg = Host.shown(screen);
        // The left ListView holds six store names, and the right holds Stock rows whose first text
        // is shown in the row's first view.
        ListView left = frg.findViewById(R.id.left_container_listview), right = frg.findViewById(R.id.right_container_listview);
        assertEquals(6, left.getAdapter().getCount());
        assertEquals("郫县1号门店", left.getAdapter().getItem(0));
        assertEquals("222", ((Stock) right.getAdapter().getItem(0)).getTxt1());
        // Laying out the window gives the right list child views that can be read and clicked.
        Host.layout(screen.getWindow().getDecorView());
        assertEquals("222", Host.texts(right.getChildAt(0)).get(0));
        // Clicking the third right-hand row shows the toast 郫县3号门店2.
        right.performItemClick(right.getChildAt(2), 2, 2);
        assertEquals("郫县3号门店2", ShadowToast.getTextOfLatestToast());
        // pulled again, the table still has its six stores
        ((SmartRefreshLayout) frg.findViewById(R.id.refreshLayout)).autoRefresh();
        host.settle();
        assertEquals(6, ((ListView) frg.findViewById(R.id.left_container_listview)).getAdapter().getCount());
    }

    @Test
    public void newHouseCountShowsItsSampleCharts() {
        CountNhActivity screen = host.start(new Intent(host.app, CountNhActivity.class));
        View frg = Host.shown(screen);
        // The column chart has three columns, and the line chart has three lines; the first line
        // has eight points.
        assertEquals(3, ((ColumnChartView) frg.findViewById(R.id.column_chart)).getColumnChartData().getColumns().size());
        LineChartView line = frg.findViewById(R.id.line_chart);
        assertEquals(3, line.getLineChartData().getLines().size());
        assertEquals(8, line.getLineChartData().getLines().get(0).getValues().size());
        // The line chart's listener is called directly with a point whose y is 6203, and its toast
        // shows that value as a float string.
        line.getOnValueTouchListener().onValueSelected(0, 3, new PointValue(3, 6203f));
        assertEquals("6203.0", ShadowToast.getTextOfLatestToast());
        RecyclerView agents = frg.findViewById(R.id.order_agent);
        // Row 0 of the agents list shows name, phone and store joined by slashes in its first
        // text.
        assertEquals("张三/1300000001/郫县一店", Host.texts(Host.row(screen, agents, 0)).get(0));
        // Idling the main looper runs any work still posted before the test ends.
        ShadowLooper.idleMainLooper();
    }
}

/*
 * Tests the map of rental houses opened from the work tab's rl_renting row. markers reads the
 * map's overlays by invoking a non-public method through reflection. tapNear picks the marker
 * closest to a point and clicks it the same way, then lets the host settle. bubble draws a
 * district bubble from the same layout and count text, so that its bitmap can be compared with the
 * drawn markers. The second test switches the view through the title's dialog and opens a house
 * from the panel list.
 */
package com.obnoria.housekeeper.work.secondhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.obnoria.housekeeper.Host;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.listing.activites.ShDetailActivity;
import com.obnoria.housekeeper.work.activites.MarkerClusterDemo;
import com.yinglan.scrolllayout.ScrollLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Arrays;

/** The houses' map (MarkerClusterDemo, 租房房源 of the work tab) over the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private Host host;
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        host = new Host();
        screens = new Screens(host);
    }

    @After
    public void tearDown() {
        host.server.stop();
    }

    /** The markers on the map, in drawing order. */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(BaiduMap map) throws Exception {
        // overlays and clickMarker are not public on the map class, so each is made accessible
        // before it is invoked.
        Method m = BaiduMap.class.getDeclaredMethod("overlays");
        m.setAccessible(true);
        return (List<Marker>) m.invoke(map);
    }

    /** Taps the marker nearest to the point, as the map view does. */
    private void tapNear(BaiduMap map, double lat, double lng) throws Exception {
        Marker best = null;
        for (Marker mk : markers(map)) {
            // Only a strictly smaller distance replaces best, so on a tie the marker drawn earlier
            // wins.
            if (best == null || dist(mk.getPosition(), lat, lng) < dist(best.getPosition(), lat, lng)) best = mk;
        }
        Method click = BaiduMap.class.getDeclaredMethod("clickMarker", Marker.class);
        click.setAccessible(true);
        click.invoke(map, best);
        // Settling lets the click's zoom and panel changes run before the asserts read them.
        host.settle();
    }

    /** A district bubble as MarkerClusterDemo draws it. */
    private static Bitmap bubble(Activity a, String name) {
        View v = View.inflate(a.getApplicationContext(), R.layout.text_bubble, null);
        ((TextView) v.findViewById(R.id.text)).setText(name + "\n234套");
        return BitmapDescriptorFactory.fromView(v).getBitmap();
    }

    private static double dist(LatLng p, double lat, double lng) {
        // The sum of the latitude and longitude differences in degrees: a marker at (37.80,
        // 116.40) against the point (37.78, 116.44) gives 0.02 + 0.04 = 0.06.
        return Math.abs(p.latitude - lat) + Math.abs(p.longitude - lng);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn bubbles, to tell their texts apart
    public void clustersZoomInAndAnItemOpensThePanel() throws Exception {
        MarkerClusterDemo a = screens.fromWorkTab(R.id.rl_renting);
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        assertEquals("zoom after the map loaded", 9f, map.getMapStatus().zoom, 0f);
        // six district bubbles (five districts, the last searched again) and two clusters of houses
        assertEquals(8, markers(map).size());
        // Each district bubble must differ from the city bubble, which shows that sameAs really
        // tells the drawn texts apart.
        Bitmap city = bubble(a, "北京市");
        for (String district : new String[]{"海淀区", "丰台区", "朝阳区", "东城区", "西城区"}) {
            Bitmap b = bubble(a, district);
            assertTrue(district, !b.sameAs(city) && markers(map).stream().anyMatch(m -> m.getIcon().getBitmap().sameAs(b)));
        }
        ScrollLayout panel = a.findViewById(R.id.scroll_down_layout);
        assertEquals(ScrollLayout.Status.EXIT, panel.getCurrentStatus());

        tapNear(map, 37.78, 116.44); // the cluster of the five 红星美凯龙 houses
        // Tapping a cluster zooms in one step, from 9 to 10, and leaves the panel closed.
        assertEquals(10f, map.getMapStatus().zoom, 0f);
        assertEquals(ScrollLayout.Status.EXIT, panel.getCurrentStatus());
        assertEquals(9, markers(map).size()); // at zoom 10 one house leaves its cluster

        // Tapping the single house zooms to 11, centres the map on it and opens the panel with its
        // project name.
        tapNear(map, 37.89345, 116.432394);
        assertEquals(11f, map.getMapStatus().zoom, 0f);
        assertEquals(37.89345, map.getMapStatus().target.latitude, 1e-6);
        assertEquals(ScrollLayout.Status.OPENED, panel.getCurrentStatus());
        assertEquals("红星美凯龙楼4", ((TextView) a.findViewById(R.id.tv_project)).getText().toString());
    }

    @Test
    public void titlePicksTheViewAndPanelRowOpensTheHouse() {
        MarkerClusterDemo a = screens.fromWorkTab(R.id.rl_renting);
        a.findViewById(R.id.toolbar_more).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Clicking position 2 picks the dialog's third item, which titles the screen 房源跟进.
        items.performItemClick(items.getChildAt(2), 2, items.getItemIdAtPosition(2));
        host.settle();
        assertEquals("房源跟进", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());

        // The panel list then holds nine rows, and tapping row 0 opens that house's detail.
        assertEquals(9, Host.count(a.findViewById(R.id.rv_list)));
        Screens.tap(a.findViewById(R.id.rv_list), 0);
        ShDetailActivity d = host.follow();
        List<String> texts = Host.texts(d.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("房源", "外网", "已终止")));
        // started without extras, the house tab asks for no project
        assertEquals(null, host.server.last("middle/project/getInfo").get("project_id"));
    }
}

/*
 * Keeps every item it is given and rebuilds all markers on each cluster() call. The old overlays
 * are removed, and the items are grouped greedily around the first item still left. Each group
 * becomes one overlay, remembered in a map from overlay to group. Regrouping runs on addItems, and
 * when a map move ends at a whole zoom level other than the one last clustered. A marker tap looks
 * up its group and goes to the item listener for a single item or to the cluster listener
 * otherwise.
 */
package com.obnoria.housekeeper.utils.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows items on a Baidu map, joining items that lie within about 100 screen pixels of each other
 * at the current zoom into one cluster marker that shows their number. Register it as the map's
 * status-change listener (it regroups when the zoom level changes) and marker-click listener (it
 * reports taps on a cluster or on a single item to the listeners set here).
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * The size of a group on screen, turned into degrees for the current zoom in cluster().
     */
    private static final int CLUSTER_PIXELS = 100;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    /**
     * Only overlays added here are keys, so a tap on any other marker finds no group.
     */
    private final Map<Overlay, StaticCluster<T>> markers = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    /**
     * -1 matches no zoom level, so the first finished map move regroups even if cluster() has
     * never run.
     */
    private int shownZoom = -1;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        // Each call regroups and redraws all items, old and new.
        items.addAll(newItems);
        cluster();
    }

    /** Groups the items for the map's current zoom and puts one marker per group on the map. */
    public void cluster() {
        for (Overlay marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        float zoom = map.getMapStatus().zoom;
        // Stored as a whole number so that only a change of whole zoom level triggers regrouping;
        // the span below still uses the fractional zoom.
        shownZoom = (int) zoom;
        // Degrees of longitude per screen pixel at this zoom (256-pixel world at zoom 0).
        double span = CLUSTER_PIXELS * 360.0 / (256.0 * Math.pow(2, zoom));
        // A copy, so taking items out of it leaves the item list unchanged.
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            // The seed is the first item still left, in the order added. Others join when they lie
            // within span of the seed on both axes, a square around the seed and not around the
            // group's centre, so the groups depend on the order of the items.
            T first = left.remove(0);
            StaticCluster<T> cluster = new StaticCluster<>();
            cluster.items.add(first);
            LatLng p = first.getPosition();
            // The loop runs backwards so that remove(i) only shifts entries already visited.
            for (int i = left.size() - 1; i >= 0; i--) {
                LatLng q = left.get(i).getPosition();
                if (Math.abs(p.latitude - q.latitude) <= span && Math.abs(p.longitude - q.longitude) <= span) {
                    cluster.items.add(left.remove(i));
                }
            }
            // A lone item keeps its own icon at its own position (the mean of one point); a group
            // gets a numbered circle.
            BitmapDescriptor icon = cluster.getSize() == 1 ? first.getBitmapDescriptor() : clusterIcon(cluster.getSize());
            Overlay marker = map.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            markers.put(marker, cluster);
        }
    }

    private BitmapDescriptor clusterIcon(int size) {
        TextView text = new TextView(context);
        text.setText(String.valueOf(size));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        // The circle is at least 40 dp across; a long count can make it wider.
        int diameter = (int) (40 * context.getResources().getDisplayMetrics().density);
        text.setMinWidth(diameter);
        text.setMinHeight(diameter);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // A blue fill at about 80% opacity (alpha 0xCC).
        circle.setColor(Color.parseColor("#CC4176B2"));
        text.setBackground(circle);
        return BitmapDescriptorFactory.fromView(text);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // A move from zoom 12.3 to 12.8 keeps the markers; one from 12.8 to 13.1 regroups.
        if ((int) status.zoom != shownZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            // False leaves a tap on a marker not made here unhandled.
            return false;
        }
        // A single-item group goes to the item listener with its only item; with no listener set,
        // the tap is reported as unhandled.
        if (cluster.getSize() == 1) {
            return clusterItemClickListener != null
                    && clusterItemClickListener.onClusterItemClick(cluster.items.get(0));
        }
        return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double lat = 0;
            double lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            // The centre is the plain mean of the coordinates: items at latitude 30.0 and 30.2
            // give 30.1. Each group holds at least its seed, so the size is never zero.
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}

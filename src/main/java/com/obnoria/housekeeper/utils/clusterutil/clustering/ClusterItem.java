package com.obnoria.housekeeper.utils.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A place shown on the map by a ClusterManager.
 */
public interface ClusterItem {
    LatLng getPosition();

    /** The marker icon of the item when it is shown on its own. */
    BitmapDescriptor getBitmapDescriptor();
}

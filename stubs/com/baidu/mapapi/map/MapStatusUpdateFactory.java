// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory (Baidu map SDK), a plain stand-in
// written for this project.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Makes map status changes.
 */
public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

}

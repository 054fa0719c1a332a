// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu map SDK), a plain stand-in written for
// this project.
package com.baidu.mapapi.map;

/**
 * A change of map status; parts left unset keep the current value.
 */
public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(status.target != null ? status.target : current.target,
                Float.isNaN(status.zoom) ? current.zoom : status.zoom);
    }
}

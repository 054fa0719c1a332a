// Stand-in for com.baidu.mapapi.map.Marker (Baidu map SDK), a plain stand-in written for this
// project.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * An icon at a point; the icon's bottom centre sits on the point.
 */
public final class Marker extends Overlay {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

}

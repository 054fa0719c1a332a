// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK), a plain stand-in written for this
// project.
package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Something shown on the map; remove() takes it off again.
 */
public abstract class Overlay {
    BaiduMap mMap;
    int mZIndex;
    Bundle mExtraInfo;
    boolean mVisible = true;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        changed();
    }

    void changed() {
        if (mMap != null) {
            mMap.redraw();
        }
    }
}

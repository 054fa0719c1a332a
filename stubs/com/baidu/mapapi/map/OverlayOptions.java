// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK), a plain stand-in written for
// this project.
package com.baidu.mapapi.map;

/**
 * What BaiduMap.addOverlay should add.
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}

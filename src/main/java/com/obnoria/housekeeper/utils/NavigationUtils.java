/*
 * Builds a deep-link URI for one of three map apps and opens it with an intent limited to that
 * app's package; when the app is missing, a toast names it. Baidu gets the coordinates as given,
 * marked bd09ll. Gaode and Google first pass them through bd09ToGcj02, and a coordinate that does
 * not parse stops there with a toast.
 */
package com.obnoria.housekeeper.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens route planning to a place in a map app. Coordinates come from the server in Baidu's
 * system (bd09); Gaode and Google get them converted to gcj02.
 */
public class NavigationUtils {

    public static void baiduNav(Activity activity, String latitude, String longitude, String address) {
        // The place name is URI-encoded so that spaces, "|" or "&" in it don't split the query.
        // Latitude and longitude are inserted as text, unchecked.
        String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName();
        open(activity, uri, "com.baidu.BaiduMap", "百度地图");
    }

    public static void gaodeNav(Activity activity, String latitude, String longitude, String address) {
        double[] gcj = bd09ToGcj02(latitude, longitude);
        if (gcj == null) {
            ToastUtils.getInstance(activity).showShortToast("暂无位置信息");
            return;
        }
        String uri = "amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&dlat=" + gcj[0] + "&dlon=" + gcj[1] + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        open(activity, uri, "com.autonavi.minimap", "高德地图");
    }

    public static void googleNav(Activity activity, String latitude, String longitude, String address) {
        double[] gcj = bd09ToGcj02(latitude, longitude);
        if (gcj == null) {
            ToastUtils.getInstance(activity).showShortToast("暂无位置信息");
            return;
        }
        // Google gets only the destination point; the address is not used.
        open(activity, "google.navigation:q=" + gcj[0] + "," + gcj[1], "com.google.android.apps.maps", "谷歌地图");
    }

    private static void open(Activity activity, String uri, String packageName, String appName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // With the package set, the intent can only open that app, so a missing app ends in
        // ActivityNotFoundException instead of another handler.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance(activity).showShortToast("请先安装" + appName);
        }
    }

    /** Baidu bd09 to gcj02 (lat, lng); null when the text is not a coordinate. */
    private static double[] bd09ToGcj02(String latitude, String longitude) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        // The shifted point is corrected in polar form: z is a slightly reduced radius and theta a
        // slightly shifted angle.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // z·sin(theta) becomes the latitude and z·cos(theta) the longitude, in the order that
        // callers read as gcj[0] and gcj[1].
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}

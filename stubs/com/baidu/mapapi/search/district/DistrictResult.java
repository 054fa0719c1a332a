// Stand-in for com.baidu.mapapi.search.district.DistrictResult (Baidu search SDK), a plain
// stand-in written for this project.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * A found district: its city name, centre point and boundary lines.
 */
public class DistrictResult extends SearchResult {
    public LatLng centerPt;
    public String cityName;
    public List<List<LatLng>> polyLines;

    public String getCityName() {
        return cityName;
    }

    public List<List<LatLng>> getPolylines() {
        return polyLines;
    }
}

// Stand-in for com.baidu.mapapi.search.district.DistrictSearchOption (Baidu search SDK), a plain
// stand-in written for this project.
package com.baidu.mapapi.search.district;

/**
 * The city and district a district search looks for.
 */
public class DistrictSearchOption {
    public String mCityName;
    public String mDistrictName;

    public DistrictSearchOption cityName(String cityName) {
        mCityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        mDistrictName = districtName;
        return this;
    }
}

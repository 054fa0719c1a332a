// Stand-in for com.baidu.mapapi.search.district.OnGetDistricSearchResultListener (Baidu search
// SDK), a plain stand-in written for this project.
package com.baidu.mapapi.search.district;

/**
 * Told the result of each district search.
 */
public interface OnGetDistricSearchResultListener {
    void onGetDistrictResult(DistrictResult result);
}

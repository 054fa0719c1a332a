// Stand-in for com.baidu.mapapi.search.district.DistrictSearch (Baidu search SDK), a plain
// stand-in written for this project: no search service is contacted.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

/**
 * Answers each search on the main thread with a result named after the district searched (else the city), no boundary
 * lines (an empty list) and error NO_ERROR. With no geographic data, the centre is a fixed point
 * (central Beijing) moved by up to 0.1 degrees according to the district name, so different
 * districts get different, repeatable points.
 */
public class DistrictSearch {
    private static final LatLng BASE = new LatLng(39.915, 116.404);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetDistricSearchResultListener mListener;
    private boolean mDestroyed;

    private DistrictSearch() {
    }

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        if (mDestroyed || option == null) {
            return false;
        }
        final DistrictResult result = new DistrictResult();
        result.error = SearchResult.ERRORNO.NO_ERROR;
        result.cityName = option.mDistrictName != null ? option.mDistrictName : option.mCityName;
        result.polyLines = new ArrayList<>();
        String name = (option.mCityName == null ? "" : option.mCityName)
                + (option.mDistrictName == null ? "" : option.mDistrictName);
        int hash = name.hashCode();
        result.centerPt = new LatLng(BASE.latitude + ((hash & 0xFF) - 128) / 1280.0,
                BASE.longitude + (((hash >> 8) & 0xFF) - 128) / 1280.0);
        mHandler.post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onGetDistrictResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}

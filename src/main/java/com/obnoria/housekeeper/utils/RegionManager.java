/*
 * A single shared instance, built on the first getInstance, parses the raw region JSON with Gson
 * and flattens it into three lists aligned by index. The lists are filled once in the constructor,
 * and every getter call returns the same list objects.
 */
package com.obnoria.housekeeper.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obnoria.housekeeper.R;
import com.obnoria.housekeeper.api.RegionBean;
import com.obnoria.housekeeper.base.App;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, cities and districts read once from res/raw/region.json, as the three levels of a
 * region picker: getCityList().get(p) are the cities of province p, getDistrictList().get(p).get(c)
 * the districts of its city c.
 */
public class RegionManager {
    /**
     * Created on the first getInstance; that method is synchronized, so two threads never both
     * parse the file.
     */
    private static RegionManager instance;

    private final List<RegionBean> provinceList;
    private final List<List<RegionBean.CityBean>> cityList = new ArrayList<>();
    private final List<List<List<RegionBean.DistrictBean>>> districtList = new ArrayList<>();

    private RegionManager() {
        List<RegionBean> provinces = null;
        // Try-with-resources closes the raw stream even when parsing fails.
        try (InputStream in = App.getInstance().getResources().openRawResource(R.raw.region)) {
            provinces = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<RegionBean>>() {
                    }.getType());
        } catch (Exception e) {
            // Any read or parse failure is logged and leaves all three lists empty, so pickers get
            // no regions instead of an exception.
            LogUtils.e("region data: " + e);
        }
        provinceList = provinces != null ? provinces : new ArrayList<>();
        for (RegionBean province : provinceList) {
            // A province or city without a sub-list gets an empty list. The i-th entries of all
            // three levels stay aligned: a province whose city is null still adds an empty city
            // list and an empty district list at its index.
            List<RegionBean.CityBean> cities = province.getCity() != null ? province.getCity() : new ArrayList<>();
            List<List<RegionBean.DistrictBean>> districts = new ArrayList<>();
            for (RegionBean.CityBean city : cities) {
                districts.add(city.getDistrict() != null ? city.getDistrict() : new ArrayList<>());
            }
            cityList.add(cities);
            districtList.add(districts);
        }
    }

    public static synchronized RegionManager getInstance() {
        if (instance == null) {
            instance = new RegionManager();
        }
        return instance;
    }

    public List<RegionBean> getProvinceList() {
        return provinceList;
    }

    public List<List<RegionBean.CityBean>> getCityList() {
        return cityList;
    }

    public List<List<List<RegionBean.DistrictBean>>> getDistrictList() {
        return districtList;
    }
}

/*
 * Three nested levels of picker entries: provinces hold cities, and cities hold districts. The
 * getters return the lists as stored, with no copying or null handling, so a level missing from
 * the data comes back null.
 */
package com.obnoria.housekeeper.api;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the region data (res/raw/region.json) with its cities and their districts.
 * Codes are the national administrative division codes, e.g. "110000".
 */
public class RegionBean implements IPickerViewData {
    private String code;
    private String name;
    private List<CityBean> city;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    /**
     * The picker shows this text for an entry, so at every level it displays the name and not the
     * code.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements IPickerViewData {
        private String code;
        private String name;
        private List<DistrictBean> district;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<DistrictBean> getDistrict() {
            return district;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    public static class DistrictBean implements IPickerViewData {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}

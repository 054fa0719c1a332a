/*
 * Gson fills an object whose top-level JSON keys "2", "12", "13", "16" and "30" each map to a
 * group, and each group holds a "param" array of id and text pairs. If a key is absent from the
 * JSON, its getter returns null. If a group has no "param" array, getParam returns a null list.
 */
package com.obnoria.housekeeper.base;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseConfigEntity {

    @SerializedName("2")
    private ParamGroup _$2;
    @SerializedName("12")
    private ParamGroup _$12;
    @SerializedName("13")
    private ParamGroup _$13;
    @SerializedName("16")
    private ParamGroup _$16;
    @SerializedName("30")
    private ParamGroup _$30;

    public ParamGroup get_$2() {
        return _$2;
    }

    public ParamGroup get_$12() {
        return _$12;
    }

    public ParamGroup get_$13() {
        return _$13;
    }

    public ParamGroup get_$16() {
        return _$16;
    }

    public ParamGroup get_$30() {
        return _$30;
    }

    public static class ParamGroup {

        private List<ParamBean> param;

        public List<ParamBean> getParam() {
            return param;
        }
    }

    public static class ParamBean implements IPickerViewData {

        private int id;
        private String param;

        public ParamBean(int id, String param) {
            this.id = id;
            this.param = param;
        }

        /**
         * Picker views built on IPickerViewData show this text, so an option's label is its param
         * while its id is read separately through getId.
         */
        @Override
        public String getPickerViewText() {
            return param;
        }

        public int getId() {
            return id;
        }

        public String getParam() {
            return param;
        }
    }
}

/*
 * Holds recommend, visit and deal counts under a nested NewBean, each count giving all, month and
 * day integers that read 0 when unset.
 */
package com.obnoria.housekeeper.store.ety;

import com.google.gson.annotations.SerializedName;

public class AgentPush {

    /**
     * The JSON key new is a Java keyword, so Gson maps it onto a field named newX.
     */
    @SerializedName("new")
    private NewBean newX;

    public NewBean getNewX() {
        return newX;
    }

    public static class NewBean {

        private Count recommend;
        private Count visit;
        private Count deal;

        public Count getRecommend() {
            return recommend;
        }

        public Count getVisit() {
            return visit;
        }

        public Count getDeal() {
            return deal;
        }
    }

    public static class Count {

        private int all;
        private int month;
        private int day;

        public int getAll() {
            return all;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}

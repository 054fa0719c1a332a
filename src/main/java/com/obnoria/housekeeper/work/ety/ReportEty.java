/*
 * Models one store's entry in a report: its id and name plus an Info object that holds the
 * counters. CountCompanyFrg receives a list of these and turns each Info into one table row.
 * Before that, it copies the outer store_name into Info, because the table reads every column from
 * the Info object alone.
 */
package com.obnoria.housekeeper.work.ety;

public class ReportEty {

    /**
     * store_id : 1
     * store_name : 总部
     * info : {"store_name":"","recommend":16,"visit":16,"deal":1,"house_deal":2,"house_survey":3,"house_take":4,"rent_deal":1,"rent_survey":2,"rent_take":3}
     */

    private int store_id;
    private String store_name;
    /**
     * Nested counters for this store. CountCompanyFrg calls setStore_name on this object, so the
     * object must be non-null for every entry it renders.
     */
    private Info info;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Non-static inner class, so any Info built in code needs an enclosing ReportEty instance. Its
     * store_name arrives empty in the sample and is filled in from the outer object before
     * display.
     */
    public class Info {
        /**
         * store_name :
         * recommend : 16
         * visit : 16
         * deal : 1
         * house_deal : 2
         * house_survey : 3
         * house_take : 4
         * rent_deal : 1
         * rent_survey : 2
         * rent_take : 3
         */


        private String store_name;
        /**
         * Counters are primitive ints, so a missing value reads as 0 rather than null. In the
         * sample, recommend 16 and visit 16 become cells showing 16 in the report and visit
         * columns.
         */
        private int recommend;
        private int visit;
        private int deal;
        private int house_deal;
        private int house_survey;
        private int house_take;
        private int rent_deal;
        private int rent_survey;
        private int rent_take;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getVisit() {
            return visit;
        }

        public void setVisit(int visit) {
            this.visit = visit;
        }

        public int getDeal() {
            return deal;
        }

        public void setDeal(int deal) {
            this.deal = deal;
        }

        public int getHouse_take() {
            return house_take;
        }

        public void setHouse_take(int house_take) {
            this.house_take = house_take;
        }

        public int getHouse_survey() {
            return house_survey;
        }

        public void setHouse_survey(int house_survey) {
            this.house_survey = house_survey;
        }

        public int getHouse_deal() {
            return house_deal;
        }

        public void setHouse_deal(int house_deal) {
            this.house_deal = house_deal;
        }

        public int getRent_take() {
            return rent_take;
        }

        public void setRent_take(int rent_take) {
            this.rent_take = rent_take;
        }

        public int getRent_survey() {
            return rent_survey;
        }

        public void setRent_survey(int rent_survey) {
            this.rent_survey = rent_survey;
        }

        public int getRent_deal() {
            return rent_deal;
        }

        public void setRent_deal(int rent_deal) {
            this.rent_deal = rent_deal;
        }
    }
}

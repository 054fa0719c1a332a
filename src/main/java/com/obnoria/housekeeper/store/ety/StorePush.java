/*
 * Holds eight Count groups, each with all, month and day integers. No method here sets a field, so
 * an unfilled group is null and an unfilled number reads 0.
 */
package com.obnoria.housekeeper.store.ety;

public class StorePush {

    private Count recommend;
    private Count visit;
    private Count deal;
    private Count house_take;
    private Count house_take_follow;
    private Count house_house;
    private Count house_survey;
    private Count house_deal;

    public Count getRecommend() {
        return recommend;
    }

    public Count getVisit() {
        return visit;
    }

    public Count getDeal() {
        return deal;
    }

    public Count getHouse_take() {
        return house_take;
    }

    public Count getHouse_take_follow() {
        return house_take_follow;
    }

    public Count getHouse_house() {
        return house_house;
    }

    public Count getHouse_survey() {
        return house_survey;
    }

    public Count getHouse_deal() {
        return house_deal;
    }

    /**
     * Scoped to this class, so it is a distinct type from AgentPush.Count even with the same three
     * fields, and values can't be passed between them without copying.
     */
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

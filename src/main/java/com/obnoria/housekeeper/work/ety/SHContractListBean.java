/*
 * Wraps a list of contract records, each a flat set of read-only values with getters and no
 * setters. Nothing in these classes assigns a field, so every value is whatever was written into
 * the object from outside. When nothing was written, it is the Java default: 0 for the two ints,
 * null for the strings and the list.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class SHContractListBean {

    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, and may return null, so callers should check
     * before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int deal_id;
        private int state;
        private String img_url;
        private String deal_code;
        private String project_name;
        private String house_name;
        private String deal_money;
        private String owner_name;
        private String client_name;
        private String agent_name;
        private String contract_time;
        private String check_time;

        public int getDeal_id() {
            return deal_id;
        }

        public int getState() {
            return state;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getDeal_code() {
            return deal_code;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getHouse_name() {
            return house_name;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getClient_name() {
            return client_name;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getContract_time() {
            return contract_time;
        }

        public String getCheck_time() {
            return check_time;
        }
    }
}

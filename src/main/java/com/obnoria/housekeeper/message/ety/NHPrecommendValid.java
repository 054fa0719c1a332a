/*
 * Models one page of list rows: a page-count integer and a list of DataBean rows. No field is
 * assigned here, so each stays 0 or null unless set reflectively.
 */
package com.obnoria.housekeeper.message.ety;

import java.util.List;

public class NHPrecommendValid {

    /**
     * Last page number as given; nothing here checks it against the size of data.
     */
    private int last_page;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int client_id;
        private String name;
        private String tel;
        private String project_name;
        private String visit_time;
        private String current_state;
        /**
         * May be null rather than empty when never set, so callers iterating it should check
         * first.
         */
        private List<String> label;
        /**
         * The five int flags below read 0 both when never set and when set to 0, so a caller can't
         * tell those cases apart.
         */
        private int start;
        private int is_deal;
        private int disabled_state;
        private int deal_disabled_state;
        private int outward_id;

        public int getClient_id() {
            return client_id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public String getCurrent_state() {
            return current_state;
        }

        public List<String> getLabel() {
            return label;
        }

        public int getStart() {
            return start;
        }

        public int getIs_deal() {
            return is_deal;
        }

        public int getDisabled_state() {
            return disabled_state;
        }

        public int getDeal_disabled_state() {
            return deal_disabled_state;
        }

        public int getOutward_id() {
            return outward_id;
        }
    }
}

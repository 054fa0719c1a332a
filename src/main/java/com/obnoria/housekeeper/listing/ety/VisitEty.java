/*
 * Holds one page of visit records, with a total, the current and last page numbers, and the rows.
 * Each row holds a client id, a project id string, the client's and the agent's names and phones,
 * the store, a visit time, the project, three company names, a label list and int codes
 * current_state, disabled_state, deal_disabled_state, sub_type and is_deal. Only the row type is
 * Serializable, so a single row can be passed through an Intent or Bundle while the page wrapper
 * cannot. All members are read through getters only.
 */
package com.obnoria.housekeeper.listing.ety;

import java.io.Serializable;
import java.util.List;

public class VisitEty {

    /**
     * Page counters are ints that are 0 when unset.
     */
    private int total;
    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable lets a row be written as a whole; its label list serializes only if the list
     * object assigned at runtime is itself serializable.
     */
    public static class DataBean implements Serializable {

        private int client_id;
        /**
         * A String here, while NewHouse stores project_id as an int, so comparing the two needs a
         * conversion.
         */
        private String project_id;
        private String name;
        private String tel;
        private String agent_name;
        private String agent_tel;
        private String store_name;
        /**
         * Visit time, kept as a raw string and not parsed.
         */
        private String visit_time;
        private String project_name;
        private String one_company_name;
        private String two_company_name;
        private String three_company_name;
        /**
         * Null when absent.
         */
        private List<String> label;
        private int current_state;
        private int disabled_state;
        /**
         * An int flag next to disabled_state; both default to 0 and their meanings are not defined
         * here.
         */
        private int deal_disabled_state;
        private int sub_type;
        private int is_deal;

        public int getClient_id() {
            return client_id;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getAgent_tel() {
            return agent_tel;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getOne_company_name() {
            return one_company_name;
        }

        public String getTwo_company_name() {
            return two_company_name;
        }

        public String getThree_company_name() {
            return three_company_name;
        }

        public List<String> getLabel() {
            return label;
        }

        public int getCurrent_state() {
            return current_state;
        }

        public int getDisabled_state() {
            return disabled_state;
        }

        public int getDeal_disabled_state() {
            return deal_disabled_state;
        }

        public int getSub_type() {
            return sub_type;
        }

        public int getIs_deal() {
            return is_deal;
        }
    }
}

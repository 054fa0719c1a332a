/*
 * Holds one page of new-house projects, with the page numbers and the rows of that page. Each row
 * gives a project's id, rule id, name, address, image URL, a float star value, activity start and
 * end strings, int start and is_deal codes and a list of agents. An agent carries only a name. All
 * members are read through getters, with no setters.
 */
package com.obnoria.housekeeper.listing.ety;

import java.util.List;

public class NewHouse {

    /**
     * Ints that are 0 when unset, so a caller deciding whether to load more must not read 0/0 as a
     * valid last page.
     */
    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int project_id;
        private int rule_id;
        private String project_name;
        private String absolute_address;
        private String img_url;
        /**
         * A float, so fractional values survive, unlike the int start field below.
         */
        private float star;
        /**
         * Start and end of the activity, kept as raw strings and not parsed here.
         */
        private String act_start;
        private String act_end;
        private int start;
        /**
         * An int flag that defaults to 0 when absent.
         */
        private int is_deal;
        /**
         * Null when absent, so iterating over getAgnet() needs a null check.
         */
        private List<Agent> agnet;

        public int getProject_id() {
            return project_id;
        }

        public int getRule_id() {
            return rule_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getAbsolute_address() {
            return absolute_address;
        }

        public String getImg_url() {
            return img_url;
        }

        public float getStar() {
            return star;
        }

        public String getAct_start() {
            return act_start;
        }

        public String getAct_end() {
            return act_end;
        }

        public int getStart() {
            return start;
        }

        public int getIs_deal() {
            return is_deal;
        }

        public List<Agent> getAgnet() {
            return agnet;
        }
    }

    /**
     * Nested agent entry with just a name.
     */
    public static class Agent {

        private String name;

        public String getName() {
            return name;
        }
    }
}

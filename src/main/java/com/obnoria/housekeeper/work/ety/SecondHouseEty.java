/*
 * Holds one page of house listings: last_page gives the final page number and data holds the rows
 * of that page. Both are set only from outside; last_page reads 0 and data reads null when absent,
 * so a caller paging up to last_page sees 0 when it is missing.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class SecondHouseEty {

    private int last_page;
    private List<Data> data;

    public int getLast_page() {
        return last_page;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private int house_id;
        private int type;
        private String project_name;
        private String level;
        private String price;
        private String build_area;
        private String store_name;
        private String agent_name;
        private String create_time;
        /**
         * state is a string here, unlike the int state in SHContractListBean.DataBean, so
         * comparisons against it are textual.
         */
        private String state;
        private String img_url;

        public int getHouse_id() {
            return house_id;
        }

        public int getType() {
            return type;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getLevel() {
            return level;
        }

        public String getPrice() {
            return price;
        }

        public String getBuild_area() {
            return build_area;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getState() {
            return state;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}

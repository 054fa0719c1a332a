/*
 * Wraps a list of DataBean records, each holding a take entry with a client's contact details,
 * counts and a few property figures. As in AgentOnline, nothing here writes the fields, so absent
 * values stay null or 0, and getData returns the live list.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class LookDetail {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int take_id;
        private String take_code;
        private int is_from_home;
        private String name;
        private int sex;
        private String tel;
        /**
         * fitNum is the only camelCase field, and reflection sees it under exactly that spelling,
         * unlike its snake_case siblings.
         */
        private int fitNum;
        private String client_level;
        /**
         * house_take_num and take_num are separate int counts, each 0 when absent.
         */
        private int house_take_num;
        private int take_num;
        private String butter_name;
        private String create_time;
        private String property_type;
        /**
         * total_price and area are strings, so comparing or summing them needs parsing first.
         */
        private String total_price;
        private String area;

        public int getTake_id() {
            return take_id;
        }

        public String getTake_code() {
            return take_code;
        }

        public int getIs_from_home() {
            return is_from_home;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getTel() {
            return tel;
        }

        public int getFitNum() {
            return fitNum;
        }

        public String getClient_level() {
            return client_level;
        }

        public int getHouse_take_num() {
            return house_take_num;
        }

        public int getTake_num() {
            return take_num;
        }

        public String getButter_name() {
            return butter_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getProperty_type() {
            return property_type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getArea() {
            return area;
        }
    }
}

/*
 * Holds a list of agent records that can only be read through getters. There are no setters or
 * constructors, so the private fields can only be filled by reflection, for example by a JSON
 * mapper that matches keys to field names.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class AgentEx {

    /**
     * getData returns this list itself, not a copy, and returns null if nothing filled it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String agent_id;
        private String name;
        private int sex;
        private String tel;
        private String store_id;
        private String store_name;
        private String update_time;
        /**
         * Stored as an int rather than a boolean, so callers compare its numeric value themselves.
         */
        private int is_store_staff;
        private String role;
        private String role_name;
        private String role_type_name;

        public int getId() {
            return id;
        }

        public String getAgent_id() {
            return agent_id;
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

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getIs_store_staff() {
            return is_store_staff;
        }

        public String getRole() {
            return role;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getRole_type_name() {
            return role_type_name;
        }
    }
}

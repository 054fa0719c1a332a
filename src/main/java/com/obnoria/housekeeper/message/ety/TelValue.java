/*
 * Wraps a list of rows, each holding a client id, name, int sex, project name, a current-state
 * string and a time string. There is no page count, and an unset list reads null rather than
 * empty.
 */
package com.obnoria.housekeeper.message.ety;

import java.util.List;

public class TelValue {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int client_id;
        private String name;
        private int sex;
        private String project_name;
        private String current_state;
        /**
         * Stored as text; callers parse it if they need a time value.
         */
        private String confirmed_time;

        public int getClient_id() {
            return client_id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getCurrent_state() {
            return current_state;
        }

        public String getConfirmed_time() {
            return confirmed_time;
        }
    }
}

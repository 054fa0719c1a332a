/*
 * Wraps a list of rows, each with a client id, name, int sex, project name, and state and time
 * strings. It carries no page count, and an unset list reads null.
 */
package com.obnoria.housekeeper.message.ety;

import java.util.List;

public class TelDisabled {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int client_id;
        private String name;
        private int sex;
        private String project_name;
        /**
         * Kept as a String, so state checks compare text.
         */
        private String disabled_state;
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

        public String getDisabled_state() {
            return disabled_state;
        }

        public String getConfirmed_time() {
            return confirmed_time;
        }
    }
}

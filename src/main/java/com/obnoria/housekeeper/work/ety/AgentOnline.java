/*
 * Holds a list of DataBean records, each a flat set of read-only values for one agent entry tied
 * to a store. Nothing in the class assigns the fields, so values arrive only through reflective
 * field writes, and any field left unset stays at its Java default.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class AgentOnline {

    /**
     * Null until set from outside. getData returns this same reference, so callers must null-check
     * it, and any change to the returned list alters this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int agent_id;
        private String name;
        private int sex;
        private String tel;
        private int store_id;
        private String store_name;
        private String entry_time;

        public int getId() {
            return id;
        }

        public int getAgent_id() {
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

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getEntry_time() {
            return entry_time;
        }
    }
}

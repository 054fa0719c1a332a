/*
 * Same list-of-records shape as AgentOnline but with a narrower DataBean that has no id, agent_id
 * or store_id, so a record here can't be keyed by those numbers.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class AgentQuit {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int sex;
        private String tel;
        private String store_name;
        private String entry_time;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getTel() {
            return tel;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getEntry_time() {
            return entry_time;
        }
    }
}

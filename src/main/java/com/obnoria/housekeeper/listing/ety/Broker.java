/*
 * Holds one page of broker records. The wrapper carries a single ListBean, which holds
 * current_page, last_page and that page's rows. Each row has a contact's name and phone, the
 * agent's name and phone, the store name, a creation time and a broker_type code. The class is
 * read-only: it has getters only and no setters.
 */
package com.obnoria.housekeeper.listing.ety;

import java.util.List;

public class Broker {

    /**
     * Null if the data had no list, so getList().getData() needs a null check first.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * current_page and last_page are plain ints that default to 0, so an empty object reads as
         * page 0 of 0.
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

            private String name;
            private String tel;
            private String agent_name;
            private String agent_tel;
            private String store_name;
            /**
             * Kept as the raw string, so ordering or display needs parsing by the caller.
             */
            private String create_time;
            /**
             * An int code that defaults to 0 when absent; its values are not defined here.
             */
            private int broker_type;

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

            public String getCreate_time() {
                return create_time;
            }

            public int getBroker_type() {
                return broker_type;
            }
        }
    }
}

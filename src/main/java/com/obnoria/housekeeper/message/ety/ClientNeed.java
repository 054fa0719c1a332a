/*
 * Wraps a single NeedInfo under need_info, the nesting in which the need data is read.
 */
package com.obnoria.housekeeper.message.ety;

public class ClientNeed {

    private NeedInfo need_info;

    public NeedInfo getNeed_info() {
        return need_info;
    }

    /**
     * buy_purpose and visit_num are ints; visit_time and visit_img_url are strings passed on as
     * they arrive, with no parsing here.
     */
    public static class NeedInfo {

        private int buy_purpose;
        private int visit_num;
        private String visit_time;
        private String visit_img_url;
        private String content;

        public int getBuy_purpose() {
            return buy_purpose;
        }

        public int getVisit_num() {
            return visit_num;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public String getVisit_img_url() {
            return visit_img_url;
        }

        public String getContent() {
            return content;
        }
    }
}

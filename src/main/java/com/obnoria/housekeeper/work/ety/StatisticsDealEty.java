/*
 * Holds three Count records, for project, brokerage and commission, each with total, enabled and
 * disabled as strings, so none of them is parsed here or checked to add up.
 */
package com.obnoria.housekeeper.work.ety;

public class StatisticsDealEty {

    private Count project;
    private Count brokerage;
    private Count commission;

    public Count getProject() {
        return project;
    }

    public Count getBrokerage() {
        return brokerage;
    }

    public Count getCommission() {
        return commission;
    }

    public static class Count {

        private String total;
        private String enabled;
        private String disabled;

        public String getTotal() {
            return total;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getDisabled() {
            return disabled;
        }
    }
}

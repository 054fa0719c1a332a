package com.obnoria.housekeeper.listing.ety;

/**
 * Plain data holder for an integer id, a company name and six counts, each read and written
 * through its matching getter and setter. It has no logic or validation: the ints start at 0 and
 * the name at null until set.
 */
public class CompetitorEty {

    private int sub_num;
    private int contract_num;
    private int compare_id;
    private String company_name;
    /**
     * The four visit counters are set independently; nothing here derives visit_total from the
     * daily, weekly or monthly values.
     */
    private int visit_today;
    private int visit_week;
    private int visit_month;
    private int visit_total;

    public int getSub_num() {
        return sub_num;
    }

    public void setSub_num(int sub_num) {
        this.sub_num = sub_num;
    }

    public int getContract_num() {
        return contract_num;
    }

    public void setContract_num(int contract_num) {
        this.contract_num = contract_num;
    }

    public int getCompare_id() {
        return compare_id;
    }

    public void setCompare_id(int compare_id) {
        this.compare_id = compare_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getVisit_today() {
        return visit_today;
    }

    public void setVisit_today(int visit_today) {
        this.visit_today = visit_today;
    }

    public int getVisit_week() {
        return visit_week;
    }

    public void setVisit_week(int visit_week) {
        this.visit_week = visit_week;
    }

    public int getVisit_month() {
        return visit_month;
    }

    public void setVisit_month(int visit_month) {
        this.visit_month = visit_month;
    }

    public int getVisit_total() {
        return visit_total;
    }

    public void setVisit_total(int visit_total) {
        this.visit_total = visit_total;
    }
}

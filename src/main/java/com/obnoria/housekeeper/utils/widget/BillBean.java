package com.obnoria.housekeeper.utils.widget;

/**
 * One bar of the statistics bar chart: its count, the label under it, whether it is selected,
 * the period it covers and its height as a share (0..1) of the tallest bar.
 */
public class BillBean {
    private int countAmt;
    private String months;
    private boolean show;
    private double recommend;
    private boolean check;
    private String start_time;
    private String end_time;
    private float percent;

    public BillBean(int countAmt, String months, boolean show, double recommend, boolean check, String start_time, String end_time) {
        this.countAmt = countAmt;
        this.months = months;
        this.show = show;
        this.recommend = recommend;
        this.check = check;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    public int getCountAmt() {
        return countAmt;
    }

    public String getMonths() {
        return months;
    }

    /** Whether the count is written above the bar. */
    public boolean isShow() {
        return show;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}

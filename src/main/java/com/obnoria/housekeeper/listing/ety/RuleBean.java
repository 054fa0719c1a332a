/*
 * Read-only rule with a description and begin and end times, all kept as strings.
 */
package com.obnoria.housekeeper.listing.ety;

public class RuleBean {

    private String describe;
    private String begin_time;
    private String end_time;

    public String getDescribe() {
        return describe;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}

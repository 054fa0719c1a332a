/*
 * One follow-up record, Serializable without a declared serialVersionUID. House and Office each
 * hold a list of these, so both depend on this class staying serializable.
 */
package com.obnoria.housekeeper.work.ety;

import java.io.Serializable;
import java.util.List;

public class FollowBean implements Serializable {

    private String follow_type;
    private String follow_time;
    private String comment;
    private String next_visit_time;
    private String title;
    private String check_way;
    private String price;
    private String minimum;
    /**
     * Holds several pay_way values per record. The list must be a serializable implementation for
     * a House or Office holding it to serialize.
     */
    private List<String> pay_way;
    private String level;
    /**
     * intent and urgency are ints that default to 0 when never set, while level stays a string.
     */
    private int intent;
    private int urgency;

    public String getFollow_type() {
        return follow_type;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public String getComment() {
        return comment;
    }

    public String getNext_visit_time() {
        return next_visit_time;
    }

    public String getTitle() {
        return title;
    }

    public String getCheck_way() {
        return check_way;
    }

    public String getPrice() {
        return price;
    }

    public String getMinimum() {
        return minimum;
    }

    public List<String> getPay_way() {
        return pay_way;
    }

    public String getLevel() {
        return level;
    }

    public int getIntent() {
        return intent;
    }

    public int getUrgency() {
        return urgency;
    }
}

/*
 * Models one detail record of client, broker, recommender and project values, plus deal and check
 * flags, a long timeLimit and a copy_content string. No method here sets a field, so an unfilled
 * record returns 0 or null from every getter. It has no nested lists.
 */
package com.obnoria.housekeeper.message.ety;

public class TelConfimDetail {

    private int client_id;
    private String create_time;
    private String recommend_type;
    private int broker_id;
    private String broker_name;
    private String broker_tel;
    private int recommend_id;
    private String recommend_name;
    private String recommend_tel;
    private String recommend_photo_url;
    private String project_name;
    private String absolute_address;
    private String name;
    private String tel;
    private int sex;
    private String client_comment;
    /**
     * The two int flags read 0 both when unset and when explicitly 0.
     */
    private int is_deal;
    private int recommend_check;
    /**
     * A long, wide enough for values beyond the int range; this class attaches no unit to it.
     */
    private long timeLimit;
    /**
     * Stored as given; nothing here builds or checks this text.
     */
    private String copy_content;

    public int getClient_id() {
        return client_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public int getBroker_id() {
        return broker_id;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public String getBroker_tel() {
        return broker_tel;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public String getRecommend_name() {
        return recommend_name;
    }

    public String getRecommend_tel() {
        return recommend_tel;
    }

    public String getRecommend_photo_url() {
        return recommend_photo_url;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getAbsolute_address() {
        return absolute_address;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public int getSex() {
        return sex;
    }

    public String getClient_comment() {
        return client_comment;
    }

    public int getIs_deal() {
        return is_deal;
    }

    public int getRecommend_check() {
        return recommend_check;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public String getCopy_content() {
        return copy_content;
    }
}

/*
 * Models one detail record of client, broker, recommender and project values with a copy_content
 * string and one nested Tel_check_info object. Fields have getters and no setters, so a record
 * nobody filled returns 0 or null, and the nested object may be null.
 */
package com.obnoria.housekeeper.message.ety;

public class TelValueDetail {

    private int client_id;
    private String create_time;
    private String recommend_type;
    private int broker_id;
    private String broker_name;
    private String broker_tel;
    private int recommend_id;
    private String recommend_name;
    private String recommend_tel;
    private String project_name;
    private String absolute_address;
    private String name;
    private String tel;
    /**
     * Raw int with no mapping in this class; an unset value reads as 0.
     */
    private int sex;
    private String client_comment;
    private String copy_content;
    /**
     * The getter returns this same instance, so changes made through it show up in this record.
     */
    private Tel_check_info tel_check_info;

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

    public String getCopy_content() {
        return copy_content;
    }

    public Tel_check_info getTel_check_info() {
        return tel_check_info;
    }

    /**
     * Three confirmation strings in a nested type of its own; it matches the shape of like-named
     * nested classes elsewhere but can't stand in for them.
     */
    public static class Tel_check_info {

        private String confirmed_agent_name;
        private String confirmed_agent_tel;
        private String confirmed_time;

        public String getConfirmed_agent_name() {
            return confirmed_agent_name;
        }

        public String getConfirmed_agent_tel() {
            return confirmed_agent_tel;
        }

        public String getConfirmed_time() {
            return confirmed_time;
        }
    }
}

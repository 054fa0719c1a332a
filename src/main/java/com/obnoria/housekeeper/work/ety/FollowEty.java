/*
 * Holds six string values for one follow-up record: a name, a phone number, an id, a comment, a
 * time and a file URL, each with a getter and setter. Field names use snake_case, which matches
 * the key style in ReportEty's sample data.
 */
package com.obnoria.housekeeper.work.ety;

public class FollowEty {

    private String name;
    private String tel;
    private String follow_id;
    private String comment;
    /**
     * Kept as a raw string and never parsed here, so its format is whatever the source supplies.
     */
    private String follow_time;
    private String file_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getFollow_id() {
        return follow_id;
    }

    public void setFollow_id(String follow_id) {
        this.follow_id = follow_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}

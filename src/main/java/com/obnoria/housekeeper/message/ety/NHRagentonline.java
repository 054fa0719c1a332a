/*
 * Models one record of client, project and phone-check values read through getters only. Nothing
 * here assigns a field, so unset ints read 0 and unset strings read null.
 */
package com.obnoria.housekeeper.message.ety;

public class NHRagentonline {

    private int client_id;
    private int project_id;
    private String project_name;
    private String absolute_address;
    private String name;
    private String tel;
    /**
     * A String, so any time arithmetic needs parsing first and must cope with null.
     */
    private String timsLimit;
    private String need_confirm;
    /**
     * Raw int flag with no mapping here; callers decide what each value means.
     */
    private int recommend_check;
    private String yunsuan_url;
    private int yunsuan_id;
    private int tel_complete_state;

    public int getClient_id() {
        return client_id;
    }

    public int getProject_id() {
        return project_id;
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

    public String getTimsLimit() {
        return timsLimit;
    }

    public String getNeed_confirm() {
        return need_confirm;
    }

    public int getRecommend_check() {
        return recommend_check;
    }

    public String getYunsuan_url() {
        return yunsuan_url;
    }

    public int getYunsuan_id() {
        return yunsuan_id;
    }

    public int getTel_complete_state() {
        return tel_complete_state;
    }
}

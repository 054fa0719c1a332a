/*
 * Holds one agent's id, name, int sex, head image string, phone and update time. No method here
 * sets them, so unset values read 0 or null.
 */
package com.obnoria.housekeeper.store.ety;

public class AgentEty {

    private int agent_id;
    private String name;
    private int sex;
    private String head_img;
    private String tel;
    private String update_time;

    public int getAgent_id() {
        return agent_id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getTel() {
        return tel;
    }

    public String getUpdate_time() {
        return update_time;
    }
}

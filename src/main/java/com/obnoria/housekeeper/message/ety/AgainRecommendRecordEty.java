/*
 * Holds one record: the client's name and tel, its create time, the checking agent's name and tel,
 * and the result text with a numeric check_state.
 */
package com.obnoria.housekeeper.message.ety;

public class AgainRecommendRecordEty {

    private String create_time;
    private String name;
    private String tel;
    private String check_agent_name;
    private String check_agent_tel;
    private String result;
    /**
     * check_state is an int and reads as 0 when the reply lacks it.
     */
    private int check_state;

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getCheck_agent_name() {
        return check_agent_name;
    }

    public String getCheck_agent_tel() {
        return check_agent_tel;
    }

    public String getResult() {
        return result;
    }

    public int getCheck_state() {
        return check_state;
    }
}

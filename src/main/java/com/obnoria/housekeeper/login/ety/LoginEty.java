/*
 * Holds the login reply for the signed-in agent: the session token, the agent, store and company
 * ids, and the profile fields. No constructor or setter assigns the private fields, so they are
 * filled only by reflective JSON mapping, and the getters read them back.
 */
package com.obnoria.housekeeper.login.ety;

public class LoginEty {

    private String token;
    private int agent_id;
    /**
     * agent_id, store_id and store_identity are int and read as 0 when absent from the reply,
     * while company_id is a String and stays null.
     */
    private int store_id;
    private int store_identity;
    private String tel;
    private String head_img;
    private String name;
    private int sex;
    private String butter_project;
    private String birth;
    private String province;
    private String city;
    private String district;
    private String company_id;
    private String company_name;

    public String getToken() {
        return token;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public int getStore_identity() {
        return store_identity;
    }

    public String getTel() {
        return tel;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getButter_project() {
        return butter_project;
    }

    public String getBirth() {
        return birth;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }
}

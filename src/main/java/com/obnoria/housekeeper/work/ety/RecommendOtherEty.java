/*
 * One recommended agent's profile, Serializable. name, tel, company_name and store_name have
 * setters and can be edited after the object is filled, while agent_id, head_img and sex can't be
 * changed through its methods.
 */
package com.obnoria.housekeeper.work.ety;

import java.io.Serializable;

public class RecommendOtherEty implements Serializable {

    /**
     * agent_id is a string here but an int in AgentOnline.DataBean, so matching the two needs a
     * conversion.
     */
    private String agent_id;
    private String name;
    private String tel;
    private String company_name;
    private String store_name;
    private String head_img;
    private int sex;

    public String getAgent_id() {
        return agent_id;
    }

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

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getSex() {
        return sex;
    }
}

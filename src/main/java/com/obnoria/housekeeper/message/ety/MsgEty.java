/*
 * Holds one message for a multi-type list. getItemType returns message_type, so each type maps to
 * its own row layout. The other fields carry what a given type needs, such as client, project,
 * deal, auth or store details. All fields are private and read through getters; is_read is the one
 * field code can change, through setIs_read.
 */
package com.obnoria.housekeeper.message.ety;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgEty implements MultiItemEntity {

    /**
     * message_type feeds both getMessage_type and getItemType, so changing it changes which layout
     * a row gets.
     */
    private int message_id;
    private int message_type;
    private String title;
    private String message_comment;
    /**
     * is_read is an int, not a boolean; setIs_read stores whatever value it is given.
     */
    private int is_read;
    private String create_time;
    /**
     * failure_time is a long while create_time and contract_time are strings, so only failure_time
     * can be compared numerically without parsing.
     */
    private long failure_time;
    private int client_id;
    private String name;
    private String tel;
    private int project_id;
    private String project_name;
    /**
     * need_confirm is a String, not a flag, and is null when absent.
     */
    private String need_confirm;
    private int yunsuan_id;
    private String yunsuan_url;
    private int tel_complete_state;
    /**
     * log_id and deal_code are strings; yunsuan_id is an int paired with the yunsuan_url string.
     */
    private String log_id;
    private String deal_code;
    private String client_name;
    private String owner_name;
    private String hosue_type;
    private String deal_money;
    private String contract_time;
    private String pay_way;
    private int auth_id;
    private int agent_id;
    private String agent_name;
    private String agent_tel;
    private String store_name;
    /**
     * store_id is a String here, while agent_id and auth_id are ints.
     */
    private String store_id;
    private String store_type;
    private String role;
    private String role_name;
    private String role_type_name;
    private int is_store_staff;

    /**
     * The multi-type adapter picks the row layout by the message type.
     */
    @Override
    public int getItemType() {
        return message_type;
    }

    public int getMessage_id() {
        return message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage_comment() {
        return message_comment;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * The only setter, so is_read is the single field that can change after the message is filled.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getCreate_time() {
        return create_time;
    }

    public long getFailure_time() {
        return failure_time;
    }

    public int getClient_id() {
        return client_id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public int getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getNeed_confirm() {
        return need_confirm;
    }

    public int getYunsuan_id() {
        return yunsuan_id;
    }

    public String getYunsuan_url() {
        return yunsuan_url;
    }

    public int getTel_complete_state() {
        return tel_complete_state;
    }

    public String getLog_id() {
        return log_id;
    }

    public String getDeal_code() {
        return deal_code;
    }

    public String getClient_name() {
        return client_name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getHosue_type() {
        return hosue_type;
    }

    public String getDeal_money() {
        return deal_money;
    }

    public String getContract_time() {
        return contract_time;
    }

    public String getPay_way() {
        return pay_way;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getAgent_tel() {
        return agent_tel;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getStore_type() {
        return store_type;
    }

    public String getRole() {
        return role;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_type_name() {
        return role_type_name;
    }

    public int getIs_store_staff() {
        return is_store_staff;
    }
}

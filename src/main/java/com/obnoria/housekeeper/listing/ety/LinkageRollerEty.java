/*
 * Holds one entry's name, id, sub_code, curState, subType and disable_state. All six are set by
 * the constructor and can be changed later through setters.
 */
package com.obnoria.housekeeper.listing.ety;

public class LinkageRollerEty {
    private String name;
    private String id;
    private String sub_code;
    private int curState;
    private String subType;
    /**
     * Spelled disable_state here, unlike disabled_state in DealDetailEty's records.
     */
    private int disable_state;

    /**
     * The only constructor, so Java adds no no-arg one and every caller must pass all six values.
     * name, id and sub_code are adjacent Strings, so swapping two of them still compiles.
     */
    public LinkageRollerEty(String  name, String id, String sub_code, int curState, String subType,int disable_state) {
        this.name = name;
        this.id = id;
        this.sub_code = sub_code;
        this.curState = curState;
        this.subType = subType;
        this.disable_state=disable_state;
    }


    public int getDisable_state() {
        return disable_state;
    }

    public void setDisable_state(int disable_state) {
        this.disable_state = disable_state;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSub_code() {
        return sub_code;
    }
    public void setSub_code(String sub_code) {
        this.sub_code = sub_code;
    }
    public int getCurState() {
        return curState;
    }
    public void setCurState(int curState) {
        this.curState = curState;
    }
    public String getSubType() {
        return subType;
    }
    public void setSubType(String subType) {
        this.subType = subType;
    }

}

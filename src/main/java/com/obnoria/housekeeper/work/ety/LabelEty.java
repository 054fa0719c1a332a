/*
 * One label entry. Among its fields, only select and note_content have setters, so only those two
 * can be changed through the class's own methods after the values are filled in.
 */
package com.obnoria.housekeeper.work.ety;

public class LabelEty {

    private String id;
    private int label_id;
    private String label_name;
    /**
     * is_must is an int that reads 0 when unset, and the class gives its values no meaning.
     */
    private int is_must;
    private String state;
    private String note_content;
    private String agent_name;
    private String create_time;

    /**
     * Whether the label is ticked on the tag screen; set on the phone only.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public int getLabel_id() {
        return label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public int getIs_must() {
        return is_must;
    }

    public String getState() {
        return state;
    }

    public String getNote_content() {
        return note_content;
    }

    /**
     * Replaces the stored note text; nothing here checks the new value for null or length.
     */
    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getCreate_time() {
        return create_time;
    }
}

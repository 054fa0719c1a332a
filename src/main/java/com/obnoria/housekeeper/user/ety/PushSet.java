/*
 * Three integer settings exposed through getters only; with no setters or constructor, the fields
 * stay 0 unless filled by reflection, as JSON mapping does.
 */
package com.obnoria.housekeeper.user.ety;

public class PushSet {

    private int check_push;
    private int confirm;
    private int login_type;

    public int getCheck_push() {
        return check_push;
    }

    public int getConfirm() {
        return confirm;
    }

    public int getLogin_type() {
        return login_type;
    }
}

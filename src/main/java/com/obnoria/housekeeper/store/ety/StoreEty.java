/*
 * Holds one store's id, name, code, address, contact details, agent count and coordinates, and
 * implements Serializable. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and field changes alter it.
 */
package com.obnoria.housekeeper.store.ety;

import java.io.Serializable;

public class StoreEty implements Serializable {

    private int store_id;
    private String store_name;
    private String store_code;
    private String address;
    private String contact;
    private String contact_tel;
    private int agent_num;
    /**
     * Coordinates are Strings, so callers must parse them and handle null before numeric use.
     */
    private String latitude;
    private String longitude;

    public int getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_code() {
        return store_code;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public int getAgent_num() {
        return agent_num;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}

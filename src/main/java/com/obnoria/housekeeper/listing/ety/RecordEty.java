/*
 * Read-only record holding a num, a name and a creation time, all as strings.
 */
package com.obnoria.housekeeper.listing.ety;

public class RecordEty {

    private String num;
    private String name;
    private String create_time;

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }
}

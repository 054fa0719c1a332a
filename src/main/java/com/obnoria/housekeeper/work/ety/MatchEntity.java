/*
 * Pairs a name with a URL string. It is Serializable because Office.DetailBean holds a list of
 * these.
 */
package com.obnoria.housekeeper.work.ety;

import java.io.Serializable;

public class MatchEntity implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}

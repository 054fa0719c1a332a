/*
 * Wraps exactly one VisitEty, not a collection, under the field name list.
 */
package com.obnoria.housekeeper.work.ety;

import com.obnoria.housekeeper.listing.ety.VisitEty;

public class ReportVisitEty {

    private VisitEty list;

    public VisitEty getList() {
        return list;
    }

    public void setList(VisitEty list) {
        this.list = list;
    }
}

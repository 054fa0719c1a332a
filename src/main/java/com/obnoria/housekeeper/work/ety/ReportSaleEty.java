/*
 * Wraps exactly one SaleEty, not a collection, under the field name list.
 */
package com.obnoria.housekeeper.work.ety;

import com.obnoria.housekeeper.listing.ety.SaleEty;

public class ReportSaleEty {

    private SaleEty list;

    public SaleEty getList() {
        return list;
    }

    public void setList(SaleEty list) {
        this.list = list;
    }
}

/*
 * Groups a list of Sub and a list of Contract records. Both element types are inner classes of
 * DealDetailEty, so each element needs an enclosing DealDetailEty instance.
 */
package com.obnoria.housekeeper.listing.ety;

import java.util.List;

public class DealInfoEty {

    private List<DealDetailEty.Sub> sub;
    private List<DealDetailEty.Contract> contract;

    public List<DealDetailEty.Sub> getSub() {
        return sub;
    }

    public void setSub(List<DealDetailEty.Sub> sub) {
        this.sub = sub;
    }

    public List<DealDetailEty.Contract> getContract() {
        return contract;
    }

    public void setContract(List<DealDetailEty.Contract> contract) {
        this.contract = contract;
    }
}

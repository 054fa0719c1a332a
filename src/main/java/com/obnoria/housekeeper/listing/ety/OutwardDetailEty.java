/*
 * Read-only holder of three ints: money, debt and receive_num, each 0 when unset.
 */
package com.obnoria.housekeeper.listing.ety;

public class OutwardDetailEty {

    private int money;
    private int debt;
    private int receive_num;

    public int getMoney() {
        return money;
    }

    public int getDebt() {
        return debt;
    }

    public int getReceive_num() {
        return receive_num;
    }
}

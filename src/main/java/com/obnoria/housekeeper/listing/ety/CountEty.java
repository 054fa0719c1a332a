package com.obnoria.housekeeper.listing.ety;

/**
 * Holds three int amounts with getters and setters; all_price is stored on its own and is not
 * computed from y_price and n_price here.
 */
public class CountEty {

    private int y_price;
    private int n_price;
    private int all_price;

    public int getY_price() {
        return y_price;
    }

    public void setY_price(int y_price) {
        this.y_price = y_price;
    }

    public int getN_price() {
        return n_price;
    }

    public void setN_price(int n_price) {
        this.n_price = n_price;
    }

    public int getAll_price() {
        return all_price;
    }

    public void setAll_price(int all_price) {
        this.all_price = all_price;
    }
}

/*
 * Gives one house-type name to a contrarywind picker. getPickerViewText, from IPickerViewData,
 * returns broker_way_housetype_name as the item's text, null if it was never set.
 */
package com.obnoria.housekeeper.listing.ety;

import com.contrarywind.interfaces.IPickerViewData;

public class HouseTypeEty implements IPickerViewData {

    private String broker_way_housetype_name;

    public String getBroker_way_housetype_name() {
        return broker_way_housetype_name;
    }

    public void setBroker_way_housetype_name(String broker_way_housetype_name) {
        this.broker_way_housetype_name = broker_way_housetype_name;
    }

    @Override
    public String getPickerViewText() {
        return broker_way_housetype_name;
    }
}

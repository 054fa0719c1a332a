/*
 * Holds a list of Row entries to pick from, plus the int recommend_need_photo.
 */
package com.obnoria.housekeeper.message.ety;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class Advicer {

    private int recommend_need_photo;
    private List<Row> rows;

    public int getRecommend_need_photo() {
        return recommend_need_photo;
    }

    public List<Row> getRows() {
        return rows;
    }

    /**
     * Each Row appears in a picker by its RYXM text, while its ID is read separately through
     * getID.
     */
    public static class Row implements IPickerViewData {

        private String ID;
        private String RYXM;

        @Override
        public String getPickerViewText() {
            return RYXM;
        }

        public String getID() {
            return ID;
        }

        public String getRYXM() {
            return RYXM;
        }
    }
}

/*
 * Holds the list rule_type_tags, each a Tag that can serve directly as a picker option.
 */
package com.obnoria.housekeeper.message.ety;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ClientNeedInfo {

    private List<Tag> rule_type_tags;

    public List<Tag> getRule_type_tags() {
        return rule_type_tags;
    }

    /**
     * The picker shows tag_name; tag_id is read separately as an int.
     */
    public static class Tag implements IPickerViewData {

        private int tag_id;
        private String tag_name;

        @Override
        public String getPickerViewText() {
            return tag_name;
        }

        public int getTag_id() {
            return tag_id;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}

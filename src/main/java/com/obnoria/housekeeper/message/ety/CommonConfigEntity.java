/*
 * Groups ParamBean, an id and label pair shown in pickers by its param text.
 */
package com.obnoria.housekeeper.message.ety;

import com.contrarywind.interfaces.IPickerViewData;

public class CommonConfigEntity {

    /**
     * Unlike the reply holders here, ParamBean has a constructor, so code can build options
     * itself.
     */
    public static class ParamBean implements IPickerViewData {

        private int id;
        private String param;

        public ParamBean(int id, String param) {
            this.id = id;
            this.param = param;
        }

        @Override
        public String getPickerViewText() {
            return param;
        }

        public int getId() {
            return id;
        }

        public String getParam() {
            return param;
        }
    }
}

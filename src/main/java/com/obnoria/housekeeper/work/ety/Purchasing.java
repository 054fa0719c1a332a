/*
 * Only the nested ContactInfoBean carries data; the outer class has no fields and isn't
 * Serializable. That doesn't affect serializing the nested class, because a static nested class
 * holds no reference to an enclosing instance.
 */
package com.obnoria.housekeeper.work.ety;

import java.io.Serializable;

public class Purchasing {

    public static class ContactInfoBean implements Serializable {

        private String name;
        private int sex;
        private int report_type_id;
        private String report_type;
        /**
         * A single tel string, where ContactBean keeps a list. Here card_type is the name string
         * and card_type_id the int, the reverse of ContactBean's int card_type and string
         * card_type_name.
         */
        private String tel;
        private int card_type_id;
        private String card_type;
        private String card_id;
        private String address;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getReport_type_id() {
            return report_type_id;
        }

        public String getReport_type() {
            return report_type;
        }

        public String getTel() {
            return tel;
        }

        public int getCard_type_id() {
            return card_type_id;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getAddress() {
            return address;
        }
    }
}

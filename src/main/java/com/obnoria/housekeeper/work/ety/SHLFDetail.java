/*
 * Groups one client record into five parts: base facts in BaseInfo, requirements in NeedInfo, and
 * three lists of TakeHouseBean, ContactBean and FollowBean entries. Each part exposes only
 * getters, and no code here assigns a field, so all values arrive from outside the class. Any part
 * or list left unset reads as null, so a caller reaching into getBase_info() or iterating
 * getFollow() needs a null check first.
 */
package com.obnoria.housekeeper.work.ety;

import java.util.List;

public class SHLFDetail {

    private BaseInfo base_info;
    private NeedInfo need_info;
    /**
     * The three list getters return the stored list itself, so a change a caller makes to it is
     * visible to every other holder of this object.
     */
    private List<TakeHouseBean> take_house;
    private List<ContactBean> contact;
    private List<FollowBean> follow;

    public BaseInfo getBase_info() {
        return base_info;
    }

    public NeedInfo getNeed_info() {
        return need_info;
    }

    public List<TakeHouseBean> getTake_house() {
        return take_house;
    }

    public List<ContactBean> getContact() {
        return contact;
    }

    public List<FollowBean> getFollow() {
        return follow;
    }

    /**
     * Codes such as is_from_home, client_sex and property_type are kept as int, so an absent value
     * and an explicit 0 both read as 0, and 0 cannot be used to tell "unset" apart.
     */
    public static class BaseInfo {

        private int take_id;
        private String take_code;
        private int is_from_home;
        private String source;
        private String get_way;
        private String accept_time;
        private String client_name;
        private int client_sex;
        private String client_tel;
        private String last_follow_time;
        private String client_level;
        /**
         * take_num also appears in TakeHouseBean and FollowBean; the three are separate fields and
         * nothing here keeps them in step.
         */
        private int take_num;
        private int property_type;

        public int getTake_id() {
            return take_id;
        }

        public String getTake_code() {
            return take_code;
        }

        public int getIs_from_home() {
            return is_from_home;
        }

        public String getSource() {
            return source;
        }

        public String getGet_way() {
            return get_way;
        }

        public String getAccept_time() {
            return accept_time;
        }

        public String getClient_name() {
            return client_name;
        }

        public int getClient_sex() {
            return client_sex;
        }

        public String getClient_tel() {
            return client_tel;
        }

        public String getLast_follow_time() {
            return last_follow_time;
        }

        public String getClient_level() {
            return client_level;
        }

        public int getTake_num() {
            return take_num;
        }

        public int getProperty_type() {
            return property_type;
        }
    }

    public static class NeedInfo {

        /**
         * Price, area and the floor bounds are kept as strings, so nothing here parses or compares
         * them, and floor_min is never checked against floor_max. Code that needs numbers must
         * parse them and handle a non-numeric or null value.
         */
        private String rent_type;
        private String total_price;
        private String area;
        private String house_type;
        private String floor_min;
        private String floor_max;
        private String buy_purpose;
        private String decorate;
        /**
         * pay_type and shop_type are lists of strings that may be null or empty; match_tags
         * likewise may be null.
         */
        private List<String> pay_type;
        private List<MatchEntity> match_tags;
        private String comment;
        private List<String> shop_type;
        private String buy_use;
        private String office_level;
        private String used_years;

        public String getRent_type() {
            return rent_type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getArea() {
            return area;
        }

        public String getHouse_type() {
            return house_type;
        }

        public String getFloor_min() {
            return floor_min;
        }

        public String getFloor_max() {
            return floor_max;
        }

        public String getBuy_purpose() {
            return buy_purpose;
        }

        public String getDecorate() {
            return decorate;
        }

        public List<String> getPay_type() {
            return pay_type;
        }

        public List<MatchEntity> getMatch_tags() {
            return match_tags;
        }

        public String getComment() {
            return comment;
        }

        public List<String> getShop_type() {
            return shop_type;
        }

        public String getBuy_use() {
            return buy_use;
        }

        public String getOffice_level() {
            return office_level;
        }

        public String getUsed_years() {
            return used_years;
        }
    }

    /**
     * One entry per item in the take_house list; intent and take_num are ints, while price and the
     * two take times are strings left unparsed here.
     */
    public static class TakeHouseBean {

        private String img_url;
        private String title;
        private int intent;
        private String describe;
        private String house_state;
        private String finish_state;
        private String first_take_time;
        private String last_take_time;
        private int take_num;
        private String price;

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public int getIntent() {
            return intent;
        }

        public String getDescribe() {
            return describe;
        }

        public String getHouse_state() {
            return house_state;
        }

        public String getFinish_state() {
            return finish_state;
        }

        public String getFirst_take_time() {
            return first_take_time;
        }

        public String getLast_take_time() {
            return last_take_time;
        }

        public int getTake_num() {
            return take_num;
        }

        public String getPrice() {
            return price;
        }
    }

    public static class ContactBean {

        private int contact_id;
        private String name;
        private int sex;
        /**
         * tel is a list, so one contact can carry several numbers, or none when the list is empty
         * or null.
         */
        private List<String> tel;

        public int getContact_id() {
            return contact_id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public List<String> getTel() {
            return tel;
        }
    }

    public static class FollowBean {

        /**
         * follow_type_id is an int code and follow_type a separate string; nothing here ties one
         * to the other, so they can disagree if filled inconsistently.
         */
        private int follow_type_id;
        private String follow_type;
        private String follow_time;
        private int take_num;
        private String follow_comment;
        private String next_follow_time;

        public int getFollow_type_id() {
            return follow_type_id;
        }

        public String getFollow_type() {
            return follow_type;
        }

        public String getFollow_time() {
            return follow_time;
        }

        public int getTake_num() {
            return take_num;
        }

        public String getFollow_comment() {
            return follow_comment;
        }

        public String getNext_follow_time() {
            return next_follow_time;
        }
    }
}

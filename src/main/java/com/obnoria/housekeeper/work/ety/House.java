/*
 * Aggregates everything shown for one listing: core fields in HouseBean, tags, images and progress
 * in DetailBean, extra facts in MoreBean, the take figures in TakeInfo, plus shared ContactBean
 * and FollowBean lists. All nested types are Serializable, so a House can go through Java
 * serialization as one object graph, provided every list instance is serializable too. No code
 * here assigns a field; values come from reflective writes, and unset ones stay null or zero.
 * Getters return the stored references, so callers share the lists.
 */
package com.obnoria.housekeeper.work.ety;

import java.io.Serializable;
import java.util.List;

public class House implements Serializable {

    /**
     * Any of these six may be null when the source had no such part. For example,
     * getDetail().getImg_list() fails with NullPointerException if detail was never set.
     */
    private HouseBean house;
    private DetailBean detail;
    private MoreBean more;
    private TakeInfo take;
    private List<ContactBean> contact;
    private List<FollowBean> follow;

    public HouseBean getHouse() {
        return house;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public MoreBean getMore() {
        return more;
    }

    public TakeInfo getTake() {
        return take;
    }

    public List<ContactBean> getContact() {
        return contact;
    }

    public List<FollowBean> getFollow() {
        return follow;
    }

    /**
     * Has no serialVersionUID, so its computed identifier changes whenever the fields change.
     * Office.HouseBean, which adds comment and build_area, is a separate type despite the shared
     * name.
     */
    public static class HouseBean implements Serializable {

        private int house_id;
        private int project_id;
        private String project_name;
        private String house;
        private String house_code;
        /**
         * store_id is a string here but an int in AgentOnline.DataBean and
         * ContractDetailBean.DealInfoBean, so comparing the two needs a conversion.
         */
        private String store_id;
        private String agent_name;
        private String agent_tel;
        private String level;
        /**
         * hide, intent, urgency, is_from_home and focus_num are ints, so each reads 0 when absent.
         */
        private int hide;
        private String title;
        /**
         * price, minimum and their unit variants are strings, so any sorting or arithmetic has to
         * parse them and handle parse failures.
         */
        private String price;
        private String minimum;
        private String unit_price;
        private String unit_minimum;
        private List<String> pay_way;
        private String check_way;
        private int intent;
        private int urgency;
        private int is_from_home;
        private String property_belong;
        /**
         * is_mortgage is a string, not a boolean, so checks must compare its text.
         */
        private String is_mortgage;
        private String property_limit;
        private int focus_num;
        private String rent_type;
        private String deposit;
        /**
         * receive_way and pay_way are lists of strings that may be null or empty, and code reading
         * them should handle both cases.
         */
        private List<String> receive_way;
        private String rent_min_comment;
        private String rent_max_comment;

        public int getHouse_id() {
            return house_id;
        }

        public int getProject_id() {
            return project_id;
        }

        public String getProject_name() {
            return project_name;
        }

        public String getHouse() {
            return house;
        }

        public String getHouse_code() {
            return house_code;
        }

        public String getStore_id() {
            return store_id;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public String getAgent_tel() {
            return agent_tel;
        }

        public String getLevel() {
            return level;
        }

        public int getHide() {
            return hide;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getMinimum() {
            return minimum;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getUnit_minimum() {
            return unit_minimum;
        }

        public List<String> getPay_way() {
            return pay_way;
        }

        public String getCheck_way() {
            return check_way;
        }

        public int getIntent() {
            return intent;
        }

        public int getUrgency() {
            return urgency;
        }

        public int getIs_from_home() {
            return is_from_home;
        }

        public String getProperty_belong() {
            return property_belong;
        }

        public String getIs_mortgage() {
            return is_mortgage;
        }

        public String getProperty_limit() {
            return property_limit;
        }

        public int getFocus_num() {
            return focus_num;
        }

        public String getRent_type() {
            return rent_type;
        }

        public String getDeposit() {
            return deposit;
        }

        public List<String> getReceive_way() {
            return receive_way;
        }

        public String getRent_min_comment() {
            return rent_min_comment;
        }

        public String getRent_max_comment() {
            return rent_max_comment;
        }
    }

    /**
     * Holds lists of House.Tag, ImgListBean and House.Progress. ImgListBean is top-level and
     * shared with Office, while Tag and Progress are nested here and distinct from Office's types
     * of the same name.
     */
    public static class DetailBean implements Serializable {

        private List<Tag> house_tags;
        private List<ImgListBean> img_list;
        private List<Progress> progress;
        private String core_selling;
        private String decoration_standard;

        public List<Tag> getHouse_tags() {
            return house_tags;
        }

        public List<ImgListBean> getImg_list() {
            return img_list;
        }

        public List<Progress> getProgress() {
            return progress;
        }

        public String getCore_selling() {
            return core_selling;
        }

        public String getDecoration_standard() {
            return decoration_standard;
        }
    }

    /**
     * Extra descriptive facts, all strings, including build_year and permit_time, so no date or
     * number checks are applied to them.
     */
    public static class MoreBean implements Serializable {

        private String absolute_address;
        private String build_area;
        private String permit_time;
        private String property_type;
        private String orientation;
        private String floor_type;
        private String build_year;

        public String getAbsolute_address() {
            return absolute_address;
        }

        public String getBuild_area() {
            return build_area;
        }

        public String getPermit_time() {
            return permit_time;
        }

        public String getProperty_type() {
            return property_type;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getFloor_type() {
            return floor_type;
        }

        public String getBuild_year() {
            return build_year;
        }
    }

    /**
     * The three prices are doubles, so an unset value reads 0.0, the same as a real zero.
     * range_take, total_take and price_person_count stay strings.
     */
    public static class TakeInfo implements Serializable {

        private String range_take;
        private String total_take;
        private double last_price;
        private double highest_price;
        private double lowest_price;
        private String price_person_count;

        public String getRange_take() {
            return range_take;
        }

        public String getTotal_take() {
            return total_take;
        }

        public double getLast_price() {
            return last_price;
        }

        public double getHighest_price() {
            return highest_price;
        }

        public double getLowest_price() {
            return lowest_price;
        }

        public String getPrice_person_count() {
            return price_person_count;
        }
    }

    /**
     * Wraps one tag name so it can sit in a list of objects. It is Serializable like its siblings
     * so DetailBean's list can be serialized.
     */
    public static class Tag implements Serializable {

        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }

    /**
     * A named step with its time stored as text. The order of the list in DetailBean is the order
     * kept, since nothing here sorts it.
     */
    public static class Progress implements Serializable {

        private String name;
        private String time;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}

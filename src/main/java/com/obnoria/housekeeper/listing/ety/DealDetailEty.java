/*
 * Holds the full detail of one deal as a tree of mutable beans. The top-level object points at a
 * Value record, a Contract, two Sub records, a Row, an Outward, a list of EnclosureBean entries
 * and a list of labels. No class here computes, converts or validates anything: each getter
 * returns exactly what its setter last stored. All nested types except EnclosureBean are inner
 * classes, so creating one with new needs an enclosing instance: a DealDetailEty, or a Value for
 * Process and Tel_check_info. Unset int fields read as 0 and unset references as null.
 */
package com.obnoria.housekeeper.listing.ety;

import com.obnoria.housekeeper.work.ety.LabelEty;

import java.util.List;

/**
 * Top-level holder whose eight fields are independent of each other. Getters return the object
 * last stored, not a copy, so editing a returned list or nested record changes this entity as
 * well.
 */
public class DealDetailEty {
    private Contract contract;
    private Value value;
    /**
     * Labels come from the work package's LabelEty type. The field stays null until setLabels is
     * called.
     */
    private List<LabelEty> labels;
    /**
     * Typed with the static EnclosureBean, so its elements can be built without a DealDetailEty
     * instance, unlike the other record fields here.
     */
    private List<EnclosureBean> enclosure;
    private Outward outward;
    private Row row;
    /**
     * sub and sub_min are two separate Sub references with their own accessors. Nothing here fills
     * one from the other or requires both, so either may be null while the other is set.
     */
    private Sub sub;
    private Sub sub_min;
    public Sub getSub() {
        return sub;
    }

    public void setSub(Sub sub) {
        this.sub = sub;
    }

    public Sub getSub_min() {
        return sub_min;
    }

    public void setSub_min(Sub sub_min) {
        this.sub_min = sub_min;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public List<LabelEty> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelEty> labels) {
        this.labels = labels;
    }

    public Outward getOutward() {
        return outward;
    }

    public void setOutward(Outward outward) {
        this.outward = outward;
    }

    public List<EnclosureBean> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<EnclosureBean> enclosure) {
        this.enclosure = enclosure;
    }

    public Row getRow() {
        return row;
    }

    public void setRow(Row row) {
        this.row = row;
    }


    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    /**
     * Inner (non-static) class, so it is created as deal.new Outward() from an existing
     * DealDetailEty. Its amounts are whole ints, so a fractional value cannot be held. No relation
     * between money, debt and receive_num is worked out or enforced here.
     */
    public class Outward{
        /**
         * Reads 0 until set, so an unset id cannot be told apart from an id of 0.
         */
        private int outward_id;
        private int money;
        private int debt;
        private int receive_num;
        /**
         * Free text, null until setComment is called.
         */
        private String comment;

        public int getOutward_id() {
            return outward_id;
        }

        public void setOutward_id(int outward_id) {
            this.outward_id = outward_id;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getDebt() {
            return debt;
        }

        public void setDebt(int debt) {
            this.debt = debt;
        }

        public int getReceive_num() {
            return receive_num;
        }

        public void setReceive_num(int receive_num) {
            this.receive_num = receive_num;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

    }

    /**
     * Static nested class, so new DealDetailEty.EnclosureBean() works without an outer instance.
     * It is the only type in this file that allows this.
     */
    public static class EnclosureBean {
        private int enclosure_id;
        private String name;
        /**
         * Stored exactly as given. Nothing here checks, resolves or loads the url.
         */
        private String url;
        private String operator;
        /**
         * Kept as text. No date parsing or format check happens here, so any string is accepted.
         */
        private String create_time;

        public int getEnclosure_id() {
            return enclosure_id;
        }

        public void setEnclosure_id(int enclosure_id) {
            this.enclosure_id = enclosure_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    /**
     * The largest record: ids, names, phone numbers, project, address and display-state fields,
     * plus the nested Process list and Tel_check_info. Fields are declared in several places
     * between the accessors, and later members are indented one level less. Even so, everything up
     * to the closing brace after Tel_check_info belongs to Value. Java lets methods read instance
     * fields declared further down, so where a field is placed has no effect.
     */
    public class Value{
        /**
         * Like every int id in Value, this reads 0 until set, so 0 and "never set" look the same
         * to callers.
         */
        private int client_id;
        /**
         * Numeric partner of the String property_advicer_wish declared below. The two are set
         * through different setters and never checked against each other.
         */
        private int property_advicer_wish_id;
        private String property_advicer_wish;
        private int yunsuan_id;
        private String yunsuan_url;
        private int scene_server;
        private String name;
        /**
         * An int with no range check, so any int value is stored as given.
         */
        private int sex;
        private String tel;
        private String confirm_name;
        private String confirm_tel;
        private String create_time;
        private int project_id;
        private String project_name;
        private int detail_rule_id;
        private int is_sell_deal;
        /**
         * Elements are the inner Value.Process type, so each one must be created from a Value
         * instance, for example value.new Process().
         */
        private List<Process> process;
        /**
         * Inner Value.Tel_check_info instance, null until setTel_check_info is called.
         */
        private Tel_check_info tel_check_info;
        private String recommend_photo_url;

        public String getRecommend_photo_url() {
            return recommend_photo_url;
        }

        public void setRecommend_photo_url(String recommend_photo_url) {
            this.recommend_photo_url = recommend_photo_url;
        }

        public void setClient_id(int client_id) {
            this.client_id = client_id;
        }

        public int getClient_id() {
            return client_id;
        }
        /**
         * Declared between accessors. Its setter and getter come much further down, after the
         * recommend fields.
         */
        private int visit_num;

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        public int getProject_id() {
            return project_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSex() {
            return sex;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTel() {
            return tel;
        }
        /**
         * broker_id, broker_name and broker_tel are set independently, and nothing ties the name
         * or phone to the id.
         */
        private int broker_id;
        public void setBroker_id(int broker_id) {
            this.broker_id = broker_id;
        }
        public int getBroker_id() {
            return broker_id;

        }
        /**
         * A plain int, stored as given with no range check.
         */
        private int property_type;

        public void setProperty_type(int property_type) {
            this.property_type = property_type;
        }

        public int getProperty_type() {
            return property_type;
        }

        public void setIs_sell_deal(int is_sell_deal) {
            this.is_sell_deal = is_sell_deal;
        }

        public int getIs_sell_deal() {
            return is_sell_deal;
        }
        /**
         * butter_name and butter_tel are two separate strings with no link to the broker or
         * recommend fields.
         */
        private String butter_name;
        private String butter_tel;

        public void setButter_name(String butter_name) {
            this.butter_name = butter_name;
        }


        public String getButter_name() {
            return butter_name;
        }
        public void setButter_tel(String butter_tel) {
            this.butter_tel = butter_tel;
        }


        public String getButter_tel() {
            return butter_tel;
        }
        private String broker_name;
        private String broker_tel;
        public void setBroker_name(String broker_name) {
            this.broker_name = broker_name;
        }
        public String getBroker_name() {
            return broker_name;
        }
        public void setBroker_tel(String broker_tel) {
            this.broker_tel = broker_tel;
        }
        public String getBroker_tel() {
            return broker_tel;
        }
        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getProject_name() {
            return project_name;
        }
        /**
         * These are distinct from province_name, city_name and district_name declared below. Each
         * set has its own accessors, and nothing keeps the two sets in step.
         */
        private String province;
        private String city;
        private String district;

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }
        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }
        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict() {
            return district;
        }
        /**
         * Stored as one string, independent of the province, city and district fields.
         */
        private String absolute_address;
        public void setAbsolute_address(String absolute_address) {
            this.absolute_address = absolute_address;
        }

        public String getAbsolute_address() {
            return absolute_address;
        }
        /**
         * recommend_name, recommend_id, recommend_tel, recommend_type and recommend_photo_url are
         * independent fields. Setting one leaves the others as they were.
         */
        private String recommend_name;
        public void setRecommend_name(String recommend_name) {
            this.recommend_name = recommend_name;
        }

        public String getRecommend_name() {
            return recommend_name;
        }
        private int recommend_id;
        public void setRecommend_id(int recommend_id) {
            this.recommend_id = recommend_id;
        }

        public int getRecommend_id() {
            return recommend_id;
        }
        private String recommend_tel;

        public void setRecommend_tel(String recommend_tel) {
            this.recommend_tel = recommend_tel;
        }

        public String getRecommend_tel() {
            return recommend_tel;
        }

        public void setVisit_num(int visit_num) {
            this.visit_num = visit_num;
        }

        public int getVisit_num() {
            return visit_num;
        }

        public void setProperty_advicer_wish_id(int property_advicer_wish_id) {
            this.property_advicer_wish_id = property_advicer_wish_id;
        }

        public int getProperty_advicer_wish_id() {
            return property_advicer_wish_id;
        }

        public void setConfirm_name(String confirm_name) {
            this.confirm_name = confirm_name;
        }

        public String getConfirm_name() {
            return confirm_name;
        }

        public void setConfirm_tel(String confirm_tel) {
            this.confirm_tel = confirm_tel;
        }

        public String getConfirm_tel() {
            return confirm_tel;
        }



        /**
         * Reads 0 until set, like the other int ids.
         */
        private int company_id;

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getCompany_id() {
            return company_id;
        }


        /**
         * Spelled consulatent here but comsulatent in the String field further down. They are
         * separate fields with separate accessors, so each must be called by its exact name.
         */
        private int consulatent_advicer_id;

        public void setConsulatent_advicer_id(int consulatent_advicer_id) {
            this.consulatent_advicer_id = consulatent_advicer_id;
        }

        public int getConsulatent_advicer_id() {
            return consulatent_advicer_id;
        }

        /**
         * Separate from the Outward and Row comment fields. Each record keeps its own text.
         */
        private String client_comment;

        public void setClient_comment(String client_comment) {
            this.client_comment = client_comment;
        }

        public String getClient_comment() {
            return client_comment;
        }

    /**
     * Indented like a DealDetailEty member but still inside Value, so this getter and
     * tel_complete_state belong to each Value instance.
     */
    public int getTel_complete_state() {
        return tel_complete_state;
    }

    public void setTel_complete_state(int tel_complete_state) {
        this.tel_complete_state = tel_complete_state;
    }

    /**
     * tel_complete_state and tel_show_state are plain ints with no range check, and any int is
     * stored.
     */
    private int tel_complete_state;
    private int tel_show_state;

        /*是否展示完整电话*/
    public void setTel_show_state(int tel_show_state) {
        this.tel_show_state = tel_show_state;
    }

    public int getTel_show_state() {
        return tel_show_state;
    }

    /**
     * yunsuan_url and yunsuan_id are stored separately. Nothing here builds the url from the id or
     * checks that they match.
     */
    public void setYunsuan_url(String yunsuan_url) {
        this.yunsuan_url = yunsuan_url;
    }

    public String getYunsuan_url() {
        return yunsuan_url;
    }

    public void setYunsuan_id(int yunsuan_id) {
        this.yunsuan_id = yunsuan_id;
    }

    public int getYunsuan_id() {
        return yunsuan_id;
    }
    /**
     * String companion of property_advicer_wish_id above. Setting one does not update the other.
     */
    public void setProperty_advicer_wish(String property_advicer_wish) {
        this.property_advicer_wish = property_advicer_wish;
    }

    public String getProperty_advicer_wish() {
        return property_advicer_wish;
    }
    /**
     * A plain int, stored as given and read back unchanged.
     */
    public void setScene_server(int scene_server) {
        this.scene_server = scene_server;
    }

    public int getScene_server() {
        return scene_server;
    }

    /**
     * An int reference that reads 0 until set. Nothing here looks up or checks the rule it points
     * to.
     */
    public void setDetail_rule_id(int detail_rule_id) {
        this.detail_rule_id = detail_rule_id;
    }

    public int getDetail_rule_id() {
        return detail_rule_id;
    }

    /**
     * Second set of place names, separate from province, city and district above, and also still a
     * member of Value.
     */
    private String province_name;
    private String city_name;
    private String district_name;
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }


    public String getProvince_name() {
        return province_name;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }


    public String getCity_name() {
        return city_name;
    }
    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }


    public String getDistrict_name() {
        return district_name;
    }

    /**
     * Stores the caller's list itself, so adds or removes made later on that list show through
     * getProcess.
     */
    public void setProcess(List<Process> process) {
        this.process = process;
    }
    public List<Process> getProcess() {
        return process;
    }

    /**
     * Replaces the whole Tel_check_info reference. Passing null clears it.
     */
    public void setTel_check_info(Tel_check_info tel_check_info) {
        this.tel_check_info = tel_check_info;
    }
    public Tel_check_info getTel_check_info() {
        return tel_check_info;
    }
    private String recommend_type;
    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public String getRecommend_type() {
        return recommend_type;
    }
    /**
     * Spelled comsulatent, unlike consulatent_advicer_id above. The two fields are unrelated as
     * far as this code goes.
     */
    private String comsulatent_advicer;

    public void setComsulatent_advicer(String comsulatent_advicer) {
        this.comsulatent_advicer = comsulatent_advicer;
    }
    public String getComsulatent_advicer() {
        return comsulatent_advicer;
    }

    /**
     * An inner class of Value, not of DealDetailEty, so it is named DealDetailEty.Value.Process
     * and needs a Value instance to construct. Each entry pairs a process_name with a time string,
     * and the list keeps whatever order the setter received.
     */
    public class Process{
        private String process_name;
        /**
         * Text, not parsed. Sorting entries by time would need parsing somewhere else.
         */
        private String time;

        public void setProcess_name(String process_name) {
            this.process_name = process_name;
        }
        public String getProcess_name() {
            return process_name;
        }

        public void setTime(String time) {
            this.time = time;
        }
        public String getTime() {
            return time;
        }
    }

    /**
     * Also an inner class of Value. Its three strings are neither checked nor parsed, and
     * confirmed_time stays text.
     */
    public class Tel_check_info{
        /**
         * 姓名
         */

        private String confirmed_agent_name;
        /**
         * 电话
         */

        private String confirmed_agent_tel;
        /**
         * 时间
         */

        private String confirmed_time;

        public String getConfirmed_agent_name() {
            return confirmed_agent_name;
        }

        public void setConfirmed_agent_name(String confirmed_agent_name) {
            this.confirmed_agent_name = confirmed_agent_name;
        }

        public String getConfirmed_agent_tel() {
            return confirmed_agent_tel;
        }

        public void setConfirmed_agent_tel(String confirmed_agent_tel) {
            this.confirmed_agent_tel = confirmed_agent_tel;
        }

        public String getConfirmed_time() {
            return confirmed_time;
        }

        public void setConfirmed_time(String confirmed_time) {
            this.confirmed_time = confirmed_time;
        }
    }
    }

    /**
     * Inner class of DealDetailEty, created as deal.new Contract(). Its contract_id is a String
     * while Sub's sub_id is an int, so code handling both cannot treat the ids as one type.
     */
    public class Contract {
        /**
         * 合同id
         */
        private String contract_id;
        /**
         * 合同客户姓名
         */
        private String name;
        /**
         * 电话
         */
        private String tel;
        /**
         * 状态
         */
        private int disabled_state;
        /**
         * contract_code and contract_time are plain strings. The time is not parsed.
         */
        private String contract_code;
        private String contract_time;
        private String house_info;
        private String property;
        /**
         * build_area and indoor_size are strings, so comparing or summing them needs parsing by
         * the caller.
         */
        private String build_area;
        private String indoor_size;
        /**
         * down_pay, contract_total_price and loan are all held as Strings. Any arithmetic needs
         * parsing first, and nothing here checks that the amounts agree.
         */
        private String down_pay;
        private String pay_way;
        private String contract_total_price;
        private String loan;
        /**
         * Free text, separate from the comment fields of the other records.
         */
        private String comment;

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public int getDisabled_state() {
            return disabled_state;
        }

        public void setDisabled_state(int disabled_state) {
            this.disabled_state = disabled_state;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setContract_code(String contract_code) {
            this.contract_code = contract_code;
        }

        public String getContract_code() {
            return contract_code;
        }

        public void setContract_time(String contract_time) {
            this.contract_time = contract_time;
        }

        public String getContract_time() {
            return contract_time;
        }

        public void setHouse_info(String house_info) {
            this.house_info = house_info;
        }

        public String getHouse_info() {
            return house_info;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getProperty() {
            return property;
        }

        public void setBuild_area(String build_area) {
            this.build_area = build_area;
        }

        public String getBuild_area() {
            return build_area;
        }

        public void setIndoor_size(String indoor_size) {
            this.indoor_size = indoor_size;
        }

        public String getIndoor_size() {
            return indoor_size;
        }

        public void setDown_pay(String down_pay) {
            this.down_pay = down_pay;
        }

        public String getDown_pay() {
            return down_pay;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setContract_total_price(String contract_total_price) {
            this.contract_total_price = contract_total_price;
        }

        public String getContract_total_price() {
            return contract_total_price;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public void setLoan(String loan) {
            this.loan = loan;
        }

        public String getLoan() {
            return loan;
        }
    }
    /**
     * Inner class of DealDetailEty, used for both sub and sub_min and, through DealInfoEty, for
     * list elements. It repeats Contract's fields under sub_ names, adds sub_type and house_type,
     * has no loan, and keeps its id as an int.
     */
    public class Sub {
        /**
         * 认购id
         */

        private int sub_id;
        /**
         * 认购客户姓名
         */

        private String name;
        /**
         * 电话
         */

        private String tel;
        /**
         * 状态
         */

        private int disabled_state;
        /**
         * sub_code and sub_time are plain strings. The time is not parsed.
         */
        private String sub_code;
        private String sub_time;
        private String house_info;
        private String property;
        /**
         * build_area and indoor_size are strings here too, with no unit or number check.
         */
        private String build_area;
        private String indoor_size;
        private String down_pay;
        private String pay_way;
        /**
         * A String like contract_total_price, so arithmetic needs parsing by the caller.
         */
        private String sub_total_price;
        private String comment;
        /**
         * A String rather than an int code, stored exactly as given.
         */
        private String sub_type;
        /**
         * 户型
         */

        private String house_type;

        public int getDisabled_state() {
            return disabled_state;
        }

        public void setDisabled_state(int disabled_state) {
            this.disabled_state = disabled_state;
        }

        public int getSub_id() {
            return sub_id;
        }

        public void setSub_id(int sub_id) {
            this.sub_id = sub_id;
        }

        public String getHouse_type() {
            return house_type;
        }

        public void setHouse_type(String house_type) {
            this.house_type = house_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setSub_code(String sub_code) {
            this.sub_code = sub_code;
        }

        public String getSub_code() {
            return sub_code;
        }

        public void setSub_time(String sub_time) {
            this.sub_time = sub_time;
        }

        public String getSub_time() {
            return sub_time;
        }

        public void setHouse_info(String house_info) {
            this.house_info = house_info;
        }

        public String getHouse_info() {
            return house_info;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getProperty() {
            return property;
        }

        public void setBuild_area(String build_area) {
            this.build_area = build_area;
        }

        public String getBuild_area() {
            return build_area;
        }

        public void setIndoor_size(String indoor_size) {
            this.indoor_size = indoor_size;
        }

        public String getIndoor_size() {
            return indoor_size;
        }

        public void setDown_pay(String down_pay) {
            this.down_pay = down_pay;
        }

        public String getDown_pay() {
            return down_pay;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setSub_total_price(String sub_total_price) {
            this.sub_total_price = sub_total_price;
        }

        public String getSub_total_price() {
            return sub_total_price;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public String getSub_type() {
            return sub_type;
        }
    }
    /**
     * Inner class of DealDetailEty with the same name, tel and disabled_state trio as Contract and
     * Sub. Its other fields are all strings.
     */
    public class Row {
        private String name;
        private String tel;
        /**
         * A plain int with no range check, like disabled_state in Contract and Sub.
         */
        private int disabled_state;

        public int getDisabled_state() {
            return disabled_state;
        }

        public void setDisabled_state(int disabled_state) {
            this.disabled_state = disabled_state;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * row_time is text and is not parsed.
         */
        private String row_time;
        /**
         * Held as a String, so any numeric use needs parsing first.
         */
        private String sincerity;
        private String advicer_name;
        private String comment;

        public String getRow_time() {
            return row_time;
        }

        public void setRow_time(String row_time) {
            this.row_time = row_time;
        }

        public String getSincerity() {
            return sincerity;
        }

        public void setSincerity(String sincerity) {
            this.sincerity = sincerity;
        }

        public String getAdvicer_name() {
            return advicer_name;
        }

        public void setAdvicer_name(String advicer_name) {
            this.advicer_name = advicer_name;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}

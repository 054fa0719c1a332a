/*
 * Holds the details of one visit record as plain mutable state: the client's name, sex and phone,
 * the broker, butter, confirmer and recommender contacts, the project, location codes with their
 * display names, image URLs, labels, a time limit, a list of process steps and phone-check info.
 * Every member is a field with a getter and setter that read or assign it directly, with no
 * validation, parsing or cross-field logic, so setting one field never changes another. The two
 * inner classes, Process and Tel_check_info, carry the nested step list and the check record.
 */
package com.obnoria.housekeeper.listing.ety;

import com.obnoria.housekeeper.work.ety.LabelEty;

import java.util.List;

/**
 * Fields keep Java defaults until set: 0 for each int, 0L for timeLimit, and null for each String,
 * List and nested object, so a getter read before its setter returns 0 or null rather than
 * failing.
 */
public class VisitDetailEty {
    private String name;
    /**
     * absolute_address is held as one string; nothing here builds it from the province, city and
     * district fields.
     */
    private String absolute_address;
    private String broker_name;
    private String broker_tel;
    private String butter_name;
    private String butter_tel;
    /**
     * city and city_name, like district/district_name and province/province_name, are separate
     * fields; setting one of a pair leaves the other unchanged, so both must be set to keep them
     * in step.
     */
    private String city;
    private String city_name;
    private String client_comment;
    /**
     * Ids such as client_id, broker_id and project_id are plain ints with 0 as the unset value;
     * nothing checks that they are positive or that they refer to an existing record.
     */
    private int client_id;
    private int broker_id;
    private int detail_rule_id;
    private int visit_num;
    private int consulatent_advicer_id;
    private int company_id;
    private String confirm_name;
    private String confirm_tel;
    /**
     * create_time is kept as the raw string it is given; no date format is parsed or checked here.
     */
    private String create_time;
    private String district;
    private String district_name;
    /**
     * is_sell_deal, property_type, scene_server and sex are ints whose meaning lies with the code
     * that sets them; this class stores any int value unchanged.
     */
    private int is_sell_deal;
    private int project_id;
    private String project_name;
    private String property_advicer_wish;
    private int property_advicer_wish_id;
    private int property_type;
    private int recommend_id;
    private String recommend_name;
    private String recommend_photo_url;
    private String recommend_tel;
    private int scene_server;
    private int sex;
    private String tel;
    private String visit_img_url;
    private String verify_img_url;

    /**
     * Returns the same list object last passed to setLabels, or null, so changes made through it
     * are seen by every holder of this record.
     */
    public List<LabelEty> getLabels() {
        return labels;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show up
     * here.
     */
    public void setLabels(List<LabelEty> labels) {
        this.labels = labels;
    }

    private List<LabelEty> labels;

    public String getRecommend_photo_url() {
        return recommend_photo_url;
    }

    public void setRecommend_photo_url(String recommend_photo_url) {
        this.recommend_photo_url = recommend_photo_url;
    }

    /**
     * timeLimit is a long, so it can hold values above the int range; it is returned exactly as
     * set, with no unit conversion.
     */
    public long getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
    }

    private long timeLimit;

    public String getVisit_img_url() {
        return visit_img_url;
    }

    public void setVisit_img_url(String visit_img_url) {
        this.visit_img_url = visit_img_url;
    }

    public String getVerify_img_url() {
        return verify_img_url;
    }

    public void setVerify_img_url(String verify_img_url) {
        this.verify_img_url = verify_img_url;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }
    public int getClient_id() {
        return client_id;
    }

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

    public void setBroker_id(int broker_id) {
        this.broker_id = broker_id;
    }
    public int getBroker_id() {
        return broker_id;
    }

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

    public void setProvince(String province) {
        this.province = province;
    }
    public String getProvince() {
        return province;
    }
    private String province;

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

    public void setAbsolute_address(String absolute_address) {
        this.absolute_address = absolute_address;
    }
    public String getAbsolute_address() {
        return absolute_address;
    }

    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }
    public String getRecommend_name() {
        return recommend_name;
    }

    public void setRecommend_id(int recommend_id) {
        this.recommend_id = recommend_id;
    }
    public int getRecommend_id() {
        return recommend_id;
    }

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

    public void setConsulatent_advicer_id(int consulatent_advicer_id) {
        this.consulatent_advicer_id = consulatent_advicer_id;
    }
    public int getConsulatent_advicer_id() {
        return consulatent_advicer_id;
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

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }
    public int getCompany_id() {
        return company_id;
    }

    public void setClient_comment(String client_comment) {
        this.client_comment = client_comment;
    }
    public String getClient_comment() {
        return client_comment;
    }

    public void setProperty_advicer_wish(String property_advicer_wish) {
        this.property_advicer_wish = property_advicer_wish;
    }
    public String getProperty_advicer_wish() {
        return property_advicer_wish;
    }

    public void setScene_server(int scene_server) {
        this.scene_server = scene_server;
    }
    public int getScene_server() {
        return scene_server;
    }

    public void setDetail_rule_id(int detail_rule_id) {
        this.detail_rule_id = detail_rule_id;
    }
    public int getDetail_rule_id() {
        return detail_rule_id;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }
    public String getProvince_name() {
        return province_name;
    }
    private String province_name;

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
     * tel_complete_state and tel_show_state are ints that are 0 until set; no method here reads
     * them, so getTel returns the stored number whatever these states hold.
     */
    public void setTel_complete_state(int tel_complete_state) {
        this.tel_complete_state = tel_complete_state;
    }
    public int getTel_complete_state() {
        return tel_complete_state;
    }

    public void setTel_show_state(int tel_show_state) {
        this.tel_show_state = tel_show_state;
    }
    public int getTel_show_state() {
        return tel_show_state;
    }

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
     * tel_check_info and process start as null; getTel_check_info and getProcess return null until
     * their setters run, so callers must check before iterating or reading nested fields.
     */
    private Tel_check_info tel_check_info;
    private int tel_complete_state;
    /**
     * Inside this class the name Process resolves to the inner class below, not java.lang.Process,
     * because a member type shadows a java.lang type of the same simple name.
     */
    private List<Process> process;

    public void setProcess(List<Process> process) {
        this.process = process;
    }
    public List<Process> getProcess() {
        return process;
    }

    private int tel_show_state;
    private String yunsuan_url;
    private int yunsuan_id;

    /**
     * Process is a non-static inner class, so each instance is tied to an enclosing VisitDetailEty
     * and is created through one, as in outer.new Process(); each step holds a name and a time
     * string, both stored unparsed.
     */
    public class Process {
        private String process_name;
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

    public void setTel_check_info(Tel_check_info tel_check_info) {
        this.tel_check_info = tel_check_info;
    }
    public Tel_check_info getTel_check_info() {
        return tel_check_info;
    }

    /**
     * Tel_check_info is also a non-static inner class that needs an enclosing VisitDetailEty
     * instance; it holds the confirming agent's name, phone and time as plain strings with no
     * validation.
     */
    public class Tel_check_info {
        private String confirmed_agent_name;
        private String confirmed_time;
        private String confirmed_agent_tel;

        public String getConfirmed_agent_name() {
            return confirmed_agent_name;
        }

        public void setConfirmed_agent_name(String confirmed_agent_name) {
            this.confirmed_agent_name = confirmed_agent_name;
        }

        public String getConfirmed_time() {
            return confirmed_time;
        }

        public void setConfirmed_time(String confirmed_time) {
            this.confirmed_time = confirmed_time;
        }

        public String getConfirmed_agent_tel() {
            return confirmed_agent_tel;
        }

        public void setConfirmed_agent_tel(String confirmed_agent_tel) {
            this.confirmed_agent_tel = confirmed_agent_tel;
        }
    }

    /**
     * recommend_type is a String, unlike recommend_id which is an int; the class does not convert
     * between them.
     */
    private String recommend_type;

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }
    public String getRecommend_type() {
        return recommend_type;
    }


    /**
     * comsulatent_advicer holds a string and is a separate field from consulatent_advicer_id; the
     * two spellings are distinct, so setting one does not affect the other.
     */
    private String comsulatent_advicer;

    public void setComsulatent_advicer(String comsulatent_advicer) {
        this.comsulatent_advicer = comsulatent_advicer;
    }
    public String getComsulatent_advicer() {
        return comsulatent_advicer;
    }



}

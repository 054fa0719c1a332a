/*
 * Holds the detail of one recommendation record as plain fields with a getter and setter each,
 * plus a nested Check_info record with a name, tel, reason and time. Nothing is validated or
 * derived: each setter stores its argument and each getter returns it. So unset ints and longs
 * read 0, and unset Strings or check_info read null.
 */
package com.obnoria.housekeeper.message.ety;

public class AgainRecommendDetailEty {

	/**
	 * Ids and tel_show_state are primitive ints, so an absent value reads 0 and can't be told
	 * apart from a real 0.
	 */
	private int client_id;
	/**
	 * Most times here are Strings and come back exactly as set, with no parsing or format check.
	 */
	private String create_time;
	private String valid_visit_time;
	private String project_name;
	private String butter_name;
	private String butter_tel;
	private String recommend_name;
	private int recommend_id;
	private String recommend_tel;
	private int recommend_agent_id;
	private String broker_name;
	private String broker_tel;
	private String confirm_name;
	private String confirm_tel;
	private String company_name;
	/**
	 * tel_show_state and tel_hide_rule are only stored; nothing here applies them to the phone
	 * fields.
	 */
	private int tel_show_state;
	private String visit_disabled_time;
	private String comment_agent_name;
	private String comment_agent_tel;
	private String comment_agent_company;
	private String tel_hide_rule;
	/**
	 * The two limits are longs, unlike the String times; nothing here fixes their unit, so check
	 * where they come from before comparing them with other times.
	 */
	private long timeLimit;
	private long pass_timeLimit;
	/**
	 * Null until setCheck_info is called, so callers must check it before reading its fields.
	 */
	private Check_info check_info;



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

	public void setValid_visit_time(String valid_visit_time) {
		this.valid_visit_time = valid_visit_time;
	}
	public String getValid_visit_time() {
		return valid_visit_time;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}
	public String getProject_name() {
		return project_name;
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

	public void setRecommend_agent_id(int recommend_agent_id) {
		this.recommend_agent_id = recommend_agent_id;
	}
	public int getRecommend_agent_id() {
		return recommend_agent_id;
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

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public String getCompany_name() {
		return company_name;
	}

	public void setTel_show_state(int tel_show_state) {
		this.tel_show_state = tel_show_state;
	}
	public int getTel_show_state() {
		return tel_show_state;
	}

	public void setVisit_disabled_time(String visit_disabled_time) {
		this.visit_disabled_time = visit_disabled_time;
	}
	public String getVisit_disabled_time() {
		return visit_disabled_time;
	}

	public void setComment_agent_name(String comment_agent_name) {
		this.comment_agent_name = comment_agent_name;
	}
	public String getComment_agent_name() {
		return comment_agent_name;
	}

	public void setComment_agent_tel(String comment_agent_tel) {
		this.comment_agent_tel = comment_agent_tel;
	}
	public String getComment_agent_tel() {
		return comment_agent_tel;
	}

	public void setComment_agent_company(String comment_agent_company) {
		this.comment_agent_company = comment_agent_company;
	}
	public String getComment_agent_company() {
		return comment_agent_company;
	}

	public void setTel_hide_rule(String tel_hide_rule) {
		this.tel_hide_rule = tel_hide_rule;
	}
	public String getTel_hide_rule() {
		return tel_hide_rule;
	}

	public void setTimeLimit(long timeLimit) {
		this.timeLimit = timeLimit;
	}
	public long getTimeLimit() {
		return timeLimit;
	}

	public void setPass_timeLimit(long pass_timeLimit) {
		this.pass_timeLimit = pass_timeLimit;
	}
	public long getPass_timeLimit() {
		return pass_timeLimit;
	}

	/**
	 * Keeps the reference it is given, so later changes to that Check_info show through this
	 * object.
	 */
	public void setCheck_info(Check_info check_info) {
		this.check_info = check_info;
	}
	public Check_info getCheck_info() {
		return check_info;
	}

	/**
	 * A non-static inner class: each instance belongs to an enclosing AgainRecommendDetailEty, so
	 * outside code must create one as outer.new Check_info(), and it keeps a reference to that
	 * outer object.
	 */
	public class Check_info {

		private String name;
		private String tel;
		private String reason;
		/**
		 * Separate from the outer create_time; the two can hold different times.
		 */
		private String create_time;

		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}
		public String getTel() {
			return tel;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
		public String getReason() {
			return reason;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
		public String getCreate_time() {
			return create_time;
		}

	}
}

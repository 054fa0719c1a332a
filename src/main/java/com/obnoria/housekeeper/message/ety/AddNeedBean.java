/*
 * A plain holder of a property id, a config id and a string value, with no checks; unset ids read
 * 0 and an unset value reads null.
 */
package com.obnoria.housekeeper.message.ety;

public class AddNeedBean {
	private int property_id;
	private int config_id;
	private String value;

	public int getProperty_id() {
		return property_id;
	}

	public void setProperty_id(int property_id) {
		this.property_id = property_id;
	}

	public int getConfig_id() {
		return config_id;
	}

	public void setConfig_id(int config_id) {
		this.config_id = config_id;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

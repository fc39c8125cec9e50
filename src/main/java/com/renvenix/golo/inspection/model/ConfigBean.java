/*
 * Simple holder whose constructor sets all five public string fields at once; none is final, so
 * any can be reassigned afterwards.
 */
package com.renvenix.golo.inspection.model;

public class ConfigBean {

	public String configId;

	public String obd_config;

	public String user_id;

	public String sign;

	public String obd_sign;

	public ConfigBean(String configId, String obd_config, String user_id, String sign, String obd_sign) {
		this.configId = configId;
		this.obd_config = obd_config;
		this.user_id = user_id;
		this.sign = sign;
		this.obd_sign = obd_sign;
	}

	

}

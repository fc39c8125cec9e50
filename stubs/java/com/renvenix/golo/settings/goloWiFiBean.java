/*
 * Stand-in for the golo box (a device on the car): one answer to a Wi-Fi settings command.
 * Command codes: 8 the Wi-Fi name, 4 the password, 6 the sleep time (minutes) with the value read;
 * 10 name and password set, 5 a setting (open mode, sleep time) set, without a value.
 */
package com.renvenix.golo.settings;

public class goloWiFiBean {
	private final int cmdCode;
	private final String value;

	goloWiFiBean(int cmdCode, String value) {
		this.cmdCode = cmdCode;
		this.value = value;
	}

	public int getCmdCode() {
		return cmdCode;
	}

	public String getValue() {
		return value;
	}
}

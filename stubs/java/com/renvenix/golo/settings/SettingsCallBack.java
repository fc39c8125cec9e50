/*
 * Stand-in for the golo box (a device on the car): the listener its Wi-Fi settings commands answer.
 * The box answers each command later, on the main looper.
 */
package com.renvenix.golo.settings;

public interface SettingsCallBack {
	/** 连接状态 */
	void onConnectStatus(int statusCode, String message);

	/** 盒子的应答：命令字和读到的值 */
	void onSuccess(goloWiFiBean result);
}

/*
 * Stand-in for the golo box (a device on the car): the listener its live car data answers.
 * Answers come on the main looper.
 */
package com.renvenix.golo.carmonitor;

public interface CarMonitorCallBack {
	/** 连接状态 */
	void onConnectStatus(int statusCode, String message);

	/** 盒子的应答：配置指令（4）或实时数据（2） */
	void onSuccess(CarMonitorBean result);
}

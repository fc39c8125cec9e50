/*
 * Holds the static diagnosis timer and a lazy singleton whose closeSocket shuts the Bluetooth
 * socket that DiagEnter keeps.
 */
package com.renvenix.golo.inspection.diag;

import android.bluetooth.BluetoothSocket;

import com.renvenix.golo.inspection.main.DiagEnter;

import java.io.IOException;
import java.util.Timer;

/**
 * 体检计时器和蓝牙套接字的关闭
 */
public class DiagnoseTimerHelper {

	/** 体检计时器，服务关闭时取消 */
	public static Timer timer;
	private static DiagnoseTimerHelper instance;

	public static synchronized DiagnoseTimerHelper getInstance() {
		if (instance == null) {
			instance = new DiagnoseTimerHelper();
		}
		return instance;
	}

	/**
	 * 关闭DiagEnter的蓝牙套接字（蓝牙连接时才有）
	 */
	public void closeSocket() throws IOException {
		BluetoothSocket socket = DiagEnter.getInstance().getBluetoothSocket();
		if (socket != null) {
			// The reference is cleared before closing, so a second call finds null and does
			// nothing, even if this close throws.
			DiagEnter.getInstance().setBluetoothSocket(null);
			socket.close();
		}
	}
}

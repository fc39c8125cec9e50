/*
 * Stand-in for the golo box (a device on the car), its Wi-Fi settings. The box keeps its settings
 * per serial, whatever goloWifiSettings sends the command, and answers each command later on the
 * main looper, in the order the commands were sent. A box never set has its factory settings,
 * derived from its serial: name "carbox" + the serial's last 7 characters, password its last 10
 * (zero-padded), sleep time 5 to 50 minutes by its last digit. In open mode the Wi-Fi has no
 * password (it reads as ""), until a name and password are set again.
 */
package com.renvenix.golo.settings;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class goloWifiSettings {
	/** 各盒子的设置，按序列号；只在主线程读写 */
	private static final Map<String, Box> BOXES = new HashMap<String, Box>();

	private final SettingsCallBack callBack;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public goloWifiSettings(SettingsCallBack callBack) {
		this.callBack = callBack;
	}

	public void queryWiFiSSID(String sn) {
		send(sn, 8, box -> box.name);
	}

	public void queryWiFiPassword(String sn) {
		send(sn, 4, box -> box.open ? "" : box.password);
	}

	public void setWiFiSSIDAndPassword(String sn, String name, String password) {
		send(sn, 10, box -> {
			box.name = name;
			box.password = password;
			box.open = false;
			return null;
		});
	}

	public void setWiFiOpenModel(String sn) {
		send(sn, 5, box -> {
			box.open = true;
			return null;
		});
	}

	public void queryWiFiSleepTime(String sn) {
		send(sn, 6, box -> String.valueOf(box.sleepTime));
	}

	public void setWiFiSleepTime(String sn, int time) {
		send(sn, 5, box -> {
			box.sleepTime = time;
			return null;
		});
	}

	/** 盒子在主线程上执行命令，再以命令字应答 */
	private void send(final String sn, final int cmdCode, final Command command) {
		handler.post(() -> {
			Box box = BOXES.computeIfAbsent(sn, Box::new);
			callBack.onSuccess(new goloWiFiBean(cmdCode, command.run(box)));
		});
	}

	private interface Command {
		/** 改动或读取盒子的设置，返回应答的值 */
		String run(Box box);
	}

	/** 一个盒子的设置 */
	private static class Box {
		String name;
		String password;
		boolean open;
		int sleepTime;

		Box(String sn) {
			name = "carbox" + last(7, sn);
			password = last(10, sn);
			int digit = sn.isEmpty() ? 0 : Character.digit(sn.charAt(sn.length() - 1), 10);
			sleepTime = 5 * (1 + Math.max(0, digit));
		}

		private static String last(int n, String sn) {
			String padded = "0".repeat(n) + sn;
			return padded.substring(padded.length() - n);
		}
	}
}

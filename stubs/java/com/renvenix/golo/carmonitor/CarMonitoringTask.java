/*
 * Stand-in for the golo box (a device on the car), its live car data. queryWiFiPassword(sn)
 * connects to the box of that serial, answers the config command (4) with error 0 and starts
 * monitoring: a reading (2) of the stand-in car follows on the main looper every 500 ms, until
 * destroy(). The car of each serial keeps its state across tasks and drives on between readings:
 * its speed goes up and down between 20 and 80 km/h, gear and engine speed follow, the odometer
 * and the trip (since connecting) grow, fuel goes down and the coolant warms up to 90 °C.
 */
package com.renvenix.golo.carmonitor;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CarMonitoringTask {
	/** 两次实时数据之间的毫秒数 */
	private static final long INTERVAL_MS = 500;
	/** 各序列号的车；只在主线程读写 */
	private static final Map<String, Car> CARS = new HashMap<String, Car>();

	private final CarMonitorCallBack callBack;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable reading = new Runnable() {
		@Override
		public void run() {
			car.drive(INTERVAL_MS);
			callBack.onSuccess(car.reading(startKm));
			handler.postDelayed(this, INTERVAL_MS);
		}
	};
	private Car car;
	/** 连接时的里程表读数 */
	private double startKm;
	private boolean monitoring;
	private boolean destroyed;

	public CarMonitoringTask(CarMonitorCallBack callBack) {
		this.callBack = callBack;
	}

	/** 连接盒子，应答配置指令，再开始监控 */
	public void queryWiFiPassword(final String sn) {
		handler.post(() -> {
			car = CARS.computeIfAbsent(sn, Car::new);
			startKm = car.km;
			CarMonitorBean bean = new CarMonitorBean();
			bean.cmdCode = 4;
			bean.errorCode = 0;
			callBack.onSuccess(bean);
			startCarMonitoring();
		});
	}

	/** 未连接、已在监控或已销毁时不做什么 */
	public void startCarMonitoring() {
		if (car == null || monitoring || destroyed) {
			return;
		}
		monitoring = true;
		handler.postDelayed(reading, INTERVAL_MS);
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}

	/** 替身车 */
	private static class Car {
		int step;
		int speed;
		int gear;
		int rpm;
		int water = 30;
		double km;
		double fuel = 45;
		double litresPer100km;

		Car(String sn) {
			km = Math.floorMod(sn.hashCode(), 200000);
		}

		/** 开 ms 毫秒：车速按步在 20 到 80 km/h 之间升降 */
		void drive(long ms) {
			step++;
			int phase = step % 24;
			speed = 20 + 5 * Math.min(phase, 24 - phase);
			gear = 1 + Math.min(4, speed / 20);
			rpm = 800 + speed * 120 / gear;
			litresPer100km = 5 + speed / 10.0;
			double driven = speed * ms / 3600000.0;
			km += driven;
			fuel = Math.max(0, fuel - driven * litresPer100km / 100);
			water = Math.min(90, water + 1);
		}

		CarMonitorBean reading(double startKm) {
			CarMonitorBean bean = new CarMonitorBean();
			bean.cmdCode = 2;
			bean.carspeed = String.valueOf(speed);
			bean.gears = String.valueOf(gear);
			bean.enginespeed = String.valueOf(rpm);
			bean.odometer = format("%.1f", km);
			bean.addmileage = format("%.3f", km - startKm);
			bean.oilinstantaneous = format("%.1f", litresPer100km);
			bean.remainoil = format("%.2f", fuel);
			bean.watertemp = String.valueOf(water);
			bean.voltage = format("%.1f", 13.2 + rpm / 5000.0);
			return bean;
		}

		private static String format(String pattern, double value) {
			return String.format(Locale.US, pattern, value);
		}
	}
}

/*
 * Lets the user pick a paired Bluetooth device, opens an RFCOMM socket to its serial-port service,
 * and hands that socket to DiagEnter. It then starts DiagnoseService with the serial number, file
 * path and mode of DiagEnter's current DiagModel. onCreate fills devices and the shown names in
 * the same order, so a list position picks the matching device. Connecting runs on its own thread.
 * Success and failure each report back on the UI thread: success closes the activity, and failure
 * leaves it open with a toast.
 */
package com.renvenix.golo.bluetooth.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.renvenix.golo.common.log.ExceptionLog;
import com.renvenix.golo.inspection.diag.DiagnoseService;
import com.renvenix.golo.inspection.main.DiagEnter;
import com.renvenix.golo.inspection.model.DiagModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙盒子选择：列出已配对的设备，选中后连接串口服务，再用DiagEnter的体检参数启动体检服务。
 */
public class DeviceListActivity extends Activity {

	/** 串口服务（SPP）的UUID */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Kept in the same order as the names given to the list adapter, so a clicked position indexes
	 * the matching device.
	 */
	private final List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// With no Bluetooth adapter or no bonded set, the list stays empty and nothing can be
		// clicked.
		Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
		if (bonded != null) {
			for (BluetoothDevice device : bonded) {
				devices.add(device);
				names.add(device.getName() + "\n" + device.getAddress());
			}
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				connect(devices.get(position));
			}
		});
		setContentView(listView);
	}

	/**
	 * 连接在后台线程进行（connect会阻塞），成功后在界面线程启动体检服务并关闭本页面。
	 */
	private void connect(final BluetoothDevice device) {
		new Thread() {
			@Override
			public void run() {
				try {
					BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					socket.connect();
					// Stored before the service starts, so DiagEnter holds the open connection,
					// which DiagnoseTimerHelper.closeSocket later clears and closes.
					DiagEnter.getInstance().setBluetoothSocket(socket);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The model is that of the run which set connectType 1; without one
							// there is nothing to start.
							DiagModel model = DiagEnter.getInstance().getDiagModel();
							if (model != null) {
								Intent it = new Intent(DeviceListActivity.this, DiagnoseService.class);
								it.putExtra("sn", model.getSerialNo());
								it.putExtra("filePath", model.getFilePath());
								it.putExtra("mode", model.getMode());
								startService(it);
							}
							// The page closes even when there is no model, and the connected
							// socket stays stored in DiagEnter.
							finish();
						}
					});
				} catch (IOException e) {
					ExceptionLog.log("蓝牙连接失败", e);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DeviceListActivity.this, "蓝牙连接失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}
}

/*
 * Lets a Cordova page read and change a box's Wi-Fi settings through goloWifiSettings. execute
 * builds a fresh settings object for each call and then, depending on the action, asks for the
 * SSID, opens the network, sets a new name and password, or reads or sets the sleep time. Replies
 * come back through onSuccess, keyed by command code. Codes 8 and 4 deliver the name and then the
 * password to queryWifiData, and 6 delivers the sleep time to queryWifiTime. Code 5 shows a toast,
 * and 10 adopts the name and password last sent by "update".
 */
package com.zalmerel.plugin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renvenix.golo.settings.SettingsCallBack;
import com.renvenix.golo.settings.goloWiFiBean;
import com.renvenix.golo.settings.goloWifiSettings;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiPlugin extends CordovaPlugin implements SettingsCallBack {

	private goloWifiSettings wifiSettings;

	/**
	 * Kept across calls, so a later showWifiInfo can carry a value from an earlier query, or null
	 * if none arrived.
	 */
	private String wifi_name;
	private String wifi_password;
	private String wifi_sleep_time;
	private String test_serial_no = "969490000036";
	/**
	 * Case 10 copies these two fields, which "update" sets, into wifi_name and wifi_password.
	 */
	private String wifi_password_sure = "1234567890";
	private String wifi_name_sure = "carbox0000036";
	ProgressDialog proDialog = null;
	/**
	 * Set true by any onSuccess call and cleared only when onConnectStatus reports -1.
	 */
	private boolean flag = false;



	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		Log.e("日志", "传入参数-->" + args.toString());
		Log.e("日志", "调用方法--》" + action);
		
		try{			
		
		// Runs before dispatch on every call, so each action uses a new goloWifiSettings built
		// with this plugin as its callback.
		this.initViews();

		if(action.equals("query")){
			
			JSONObject jbData = (JSONObject) args.get(0);
			test_serial_no=jbData.getString("test_serial_no");
			Log.e("test_serial_no",test_serial_no);
			wifiSettings.queryWiFiSSID(test_serial_no);


			}
		else if(action.equals("open")){

				JSONObject jbData = (JSONObject) args.get(0);
				test_serial_no=jbData.getString("test_serial_no");
				Log.e("test_serial_no",test_serial_no);
				wifiSettings.setWiFiOpenModel(test_serial_no);
				// success is sent as soon as the request is issued, before any reply reaches
				// onSuccess. It confirms the call was made, not that the box applied it.
				callbackContext.success("开放成功");

			}
		else if(action.equals("update")){		
			JSONObject jbData = (JSONObject) args.get(0);
			Log.e("test_serial_no",jbData.getString("test_serial_no"));
			test_serial_no=jbData.getString("test_serial_no");
			// The "update" action keeps the requested name and password in the _sure fields, and a
			// later code-10 reply copies them into wifi_name and wifi_password.
			wifi_name_sure=jbData.getString("wifi_name");
			wifi_password_sure=jbData.getString("wifi_password");
			Log.e("test_serial_no",test_serial_no);
			Log.e("wifi_name_sure",wifi_name_sure);
			wifiSettings.setWiFiSSIDAndPassword(test_serial_no,wifi_name_sure, wifi_password_sure);
			callbackContext.success("修改成功");

			}
		else if(action.equals("queryTime")){

				JSONObject jbData = (JSONObject) args.get(0);
				Log.e("test_serial_no",jbData.getString("test_serial_no"));
				test_serial_no=jbData.getString("test_serial_no");
				wifiSettings.queryWiFiSleepTime(test_serial_no);

			}
		
		else if(action.equals("updateTime")){		
			JSONObject jbData = (JSONObject) args.get(0);
			Log.e("test_serial_no",jbData.getString("test_serial_no"));
			test_serial_no=jbData.getString("test_serial_no");
			// "15" gives 15. A non-numeric or missing "time" throws, which the catch below turns
			// into an error callback.
			int time = Integer.parseInt(jbData.getString("time"));
			wifiSettings.setWiFiSleepTime(test_serial_no,time);
			Toast.makeText(cordova.getActivity(), "当前选择的休眠时间是："+time+"分钟", Toast.LENGTH_SHORT).show();

			}				
						
		
			}
		catch(Exception e){
			// This catches JSONException, ClassCastException and NumberFormatException alike,
			// reports one generic error message, and returns false.
			callbackContext.error("设置失败");
			Log.e("出错",e.toString());
			return false;
			}
			
			// Unknown actions fall through to here and return true without any callback.
			return true;
			}

	
	public void initViews() {

		wifiSettings = new goloWifiSettings(this);

	}

	private void disProDialog() {

		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}

	}

	private void showConnectgoloDialog() {
		// -------------------提示--------------------------
		AlertDialog.Builder builder = new AlertDialog.Builder(
				cordova.getActivity());
		builder.setTitle("golo盒子");
		builder.setMessage("请连接golo盒子的wifi");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				Intent intent = new Intent(
						android.provider.Settings.ACTION_WIFI_SETTINGS);

				cordova.getActivity().startActivity(intent);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.create();
		builder.show();
	}

	@Override
	public void onConnectStatus(int statusCode, String message) {
		// Only status -1 clears flag. Any other status code leaves it unchanged.
		if (statusCode == -1) {
			flag = false;
		}

	}


	@Override
	public void onSuccess(goloWiFiBean result) {
		flag = true;
		if (result != null) {
			switch (result.getCmdCode()) {
			//读取wifi名称
			case 8:
				wifi_name = result.getValue();
				// For an SSID "box1": showWifiInfo first sends "box1" with whatever password is
				// already stored. Then the code-4 reply sends "box1" again with the new password,
				// so queryWifiData runs twice. An empty name skips the password query but is still
				// sent.
				if (TextUtils.isEmpty(wifi_name)) {

				} else {
					wifiSettings.queryWiFiPassword(test_serial_no);
				}
				showWifiInfo(wifi_name, wifi_password);

				break;
			//读取wifi密码
			case 4:
				wifi_password = result.getValue();

				showWifiInfo(wifi_name, wifi_password);

				break;
			case 5:
				
				Toast.makeText(cordova.getActivity(), "设置成功",
						Toast.LENGTH_SHORT).show();
				break;
				
			//读取休眠时间
			case 6:
				String wifi_sleep_time = result.getValue();
				Log.e("当前休眠时间",wifi_sleep_time);
				
				
				showWifiSleepTime(wifi_sleep_time);
				
				
				break;
			case 10:
				// The page is not notified here; the adopted values only surface on the next
				// showWifiInfo.
				wifi_name = wifi_name_sure;
				wifi_password = wifi_password_sure;
				break;
			default:
				break;
			}
			
		}
		Log.e("wifi账号", String.valueOf(wifi_name));

	}
	
	private void showWifiSleepTime(String wifi_sleep_time) {
		System.out.println("WifiPlugin.showWifiSleepTime()");
		// Produces one key, for example {"wifi_sleep_time":"30"} when the reply value is "30".
		Map<String, String> obj =new HashMap();
		   obj.put("wifi_sleep_time", wifi_sleep_time);
	       JSONObject object=new JSONObject(obj);
		
		webView.sendJavascript("queryWifiTime("+object.toString()+")");
	}

	
	/**
	 * 
	 * 功能描述:返回wifi账号密码
	 */
	public void showWifiInfo(String name, String password) {
		System.out.println("WifiPlugin.showWifiInfo()");
		// The page receives both keys in one object, for example
		// {"wifi_name":"box1","wifi_password":"pw"}.
		Map<String, String> obj =new HashMap();
		   obj.put("wifi_name", name);
		   obj.put("wifi_password", password);
	       JSONObject object=new JSONObject(obj);

		webView.sendJavascript("queryWifiData("+object.toString()+")");
	}


}

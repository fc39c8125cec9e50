/*
 * Bridges a Cordova page to a car-monitoring task. The "query" action stores the box serial,
 * creates a CarMonitoringTask that reports back to this plugin, and asks it for the Wi-Fi
 * password. Each reply arrives in onSuccess, which copies it into the shared myResult. For command
 * code 2 it then serializes myResult with Gson and calls queryshowVehicleDate in the page. Command
 * code 4 restarts monitoring or shows a toast depending on the error code. Both the "destroy"
 * action and the plugin's onDestroy stop the task.
 */
package com.zalmerel.plugin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.renvenix.golo.carmonitor.CarMonitorBean;
import com.renvenix.golo.carmonitor.CarMonitorCallBack;
import com.renvenix.golo.carmonitor.CarMonitoringTask;
import com.google.gson.Gson;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePlugin extends CordovaPlugin implements
		CarMonitorCallBack {
	/**
	 * Replaced with a fresh task on every "query". The "destroy" action and onDestroy act only on
	 * the latest one.
	 */
	private CarMonitoringTask carMonitoringTask;
	private String test_serial_no="969490000036";
	ProgressDialog proDialog = null;
	/**
	 * Created in the "query" branch together with the task that reports back here, so setResult
	 * has a target once replies start arriving.
	 */
	VehicleInfo myResult;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		Log.e("日志", "传入参数-->" + args.toString());
		Log.e("日志", "调用方法--》" + action);
		if(action.equals("query")){
			// args[0] must be a JSONObject holding a "test_serial_no" string. An empty array or a
			// missing key throws JSONException out of execute, and a non-object throws
			// ClassCastException, because nothing here catches them.
			JSONObject jbData = (JSONObject) args.get(0);
			test_serial_no=jbData.getString("test_serial_no");
			Log.e("test_serial_no",test_serial_no);
			
			// The task is built with this plugin as its callback, which is how onConnectStatus and
			// onSuccess get invoked.
			carMonitoringTask = new CarMonitoringTask(this);
			myResult=new VehicleInfo();
			// callbackContext is not answered here. Data reaches the page only through
			// sendJavascript in showVehicleData.
			carMonitoringTask.queryWiFiPassword(test_serial_no);
			
		}else if(action.equals("destroy") && carMonitoringTask!=null){
		carMonitoringTask.destroy();
	}
		// Returns true for every action, including unknown ones and "destroy" before any query, so
		// the page gets no error callback for those.
		return true;
		}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
			// The null check covers a plugin torn down before any "query" created a task.
			if (carMonitoringTask != null) {
			carMonitoringTask.destroy();
		}
	}
		
	
	private void showConnectgoloDialog() {
		// -------------------提示--------------------------
		AlertDialog.Builder builder = new AlertDialog.Builder(
				cordova.getActivity());
		builder.setTitle("golo盒子");
		builder.setMessage("请连接golo盒子的wifi");
		// The positive button opens the system Wi-Fi settings screen. The negative button only
		// closes the dialog.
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

	private void showProDialog() {

		// An open dialog is dismissed before proDialog is replaced, so it is not left on screen
		// with no reference to close it.
		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}
		proDialog = new ProgressDialog(cordova.getActivity());
		proDialog.setMessage("正在玩命连接...");
		proDialog.show();

	}

	private void disProDialog() {

		if (proDialog != null && proDialog.isShowing()) {
			proDialog.dismiss();
		}

	}

	@Override
	public void onConnectStatus(int statusCode, String message) {
	
	}

	@Override
	public void onSuccess(CarMonitorBean result) {
		
		// Every non-null result is copied whatever its command code, so myResult always mirrors the
		// latest reply.
		if(result != null){
				setResult(result);
				switch(result.getCmdCode()){
				//配置指令
				case 4:
					// Error 22 restarts monitoring on the same task, error 24 shows a
					// not-supported toast, and any other code under command 4 is ignored.
					int error = result.getErrorCode();
					if(error == 22 ){
						//重新连接
						carMonitoringTask.startCarMonitoring();
					}else if(error == 24){
						Toast.makeText(cordova.getActivity(), "该接头不支持此功能", Toast.LENGTH_SHORT).show();
					}
					break;
				case 2:
					// For a reply carrying only carspeed "60" with command code 2, the JSON holds
					// errorCode 0, cmdCode 2 and carspeed "60". The null fields are omitted.
					Gson gson = new Gson();
					String vehicleData = gson.toJson(myResult);
					//把数据显示出来
					showVehicleData(vehicleData);
					break;
				default:
					break;
				}

		}
	}
	
	private void showVehicleData(String vehicleData) {
		System.out.println("VehiclePlugin.showVehicleData()");
		LOG.e("实时数据",vehicleData);
		
		// The JSON is spliced in unquoted, so queryshowVehicleDate receives an object literal
		// rather than a string.
		webView.sendJavascript("queryshowVehicleDate("+vehicleData+")");
	}


	
	/**
	 * Copies field by field into the shared snapshot. A field added to VehicleInfo stays null, and
	 * so absent from the JSON, until a line for it is added here.
	 */
	public void setResult(CarMonitorBean result){
		myResult.setAbs(result.getAbs());//abs

		myResult.setAccelerator(result.getAccelerator());//油门
		myResult.setAddmileage(result.getAddmileage());//行驶里程
		myResult.setAircondition(result.getAircondition());//空调
		myResult.setAirflow(result.getAirflow());//空气流量
		myResult.setAirinflowtemp(result.getAirinflowtemp());//进气温度

		myResult.setBackdoor(result.getBackdoor());

		myResult.setBrakelamp(result.getBrakelamp());//刹车灯
		myResult.setCarlock(result.getCarlock());//车锁
		myResult.setCarspeed(result.getCarspeed());//车速
		myResult.setCmdCode(result.getCmdCode());//命令
		myResult.setConnectorVoltage(result.getConnectorVoltage());
		myResult.setDelaytime(result.getDelaytime());
		myResult.setDippedheadlamp(result.getDippedheadlamp());//近光灯
		myResult.setEcm(result.getEcm());//发动机电脑
		myResult.setEnginespeed(result.getEnginespeed());//发动机转速
		myResult.setErrorCode(result.getErrorCode());//错误码
		myResult.setFoglamp(result.getFoglamp());//雾灯
		myResult.setGears(result.getGears());//档位
		myResult.setHazardlamp(result.getHazardlamp());//双闪灯
		myResult.setHighbeamlamp(result.getHighbeamlamp());//远光灯
		myResult.setLeftbackdoor(result.getLeftbackdoor());//左后门
		myResult.setLeftfrontdoor(result.getLeftfrontdoor());//左前门
		myResult.setMacceleratorfootboarddepth(result.getMacceleratorfootboarddepth());
		myResult.setMileageid(result.getMileageid());
		myResult.setMofflinecurtime(result.getMofflinecurtime());
		myResult.setOdometer(result.getOdometer());//里程表读数
		myResult.setOilaverage(result.getOilaverage());//百公里油耗
		myResult.setOilinstantaneous(result.getOilinstantaneous());//瞬时油耗
		myResult.setOilpercent(result.getOilpercent());
		myResult.setParking(result.getParking());//驻车
		myResult.setRemaimileage(result.getRemaimileage());//可行驶里程
		myResult.setRemainoil(result.getRemainoil());//剩余燃油
		myResult.setRightbackdoor(result.getRightbackdoor());//右后门

		myResult.setRightfrontdoor(result.getRightfrontdoor());//右前门
		myResult.setSeatbelt(result.getSeatbelt());//安全带
		myResult.setSidelamp(result.getSidelamp());//示宽灯
		myResult.setSrs(result.getSrs());//srs
		myResult.setTurnleftlamp(result.getTurnleftlamp());//左转向灯
		myResult.setTurnrightlamp(result.getTurnrightlamp());//右转向灯
		myResult.setVoltage(result.getVoltage());//蓄电池电压
		myResult.setWatertemp(result.getWatertemp());//水温
		myResult.setWindscreenwiper(result.getWindscreenwiper());//雨刷

		
	}
	
	public String CarMonitorBeantoString(CarMonitorBean result)
	{
		return test_serial_no;
	}



}

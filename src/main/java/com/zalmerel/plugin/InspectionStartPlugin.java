/*
 * Cordova plugin that starts and stops vehicle diagnosis through the InspectionManager singleton
 * and reports progress to the page. Each execute call reads sn and filePath from the first
 * argument, then starts a fast or one-key-clear run, cancels the run, or reports whether
 * dpusys.ini exists. The DiagCallBack turns library callbacks into Messages, using what 0 for
 * progress or text and what 2 for a final result. mHandler forwards these to page JavaScript
 * functions. onDestroy cancels any run and unregisters from the manager.
 */
package com.zalmerel.plugin;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.renvenix.golo.inspection.entrance.InspectionManager;
import com.renvenix.golo.inspection.interfaces.DiagCallBack;
import com.renvenix.golo.logger.GoloLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionStartPlugin extends CordovaPlugin {

	private ProgressDialog progressDialog = null;
	private Context context;
	private String filePath = "";

	@Override
	public void onDestroy() {
		super.onDestroy();
		InspectionManager.getInstance().diagCancel();// 取消正在进行的诊断
		InspectionManager.getInstance().unregister();
	}

	/**
	 * Unregisters on a background thread after a two-second sleep; an interrupted sleep is
	 * swallowed and unregister still runs.
	 */
	private void onDestroyActivity() {
		new Thread() {
			public void run() {
				GoloLog.d("onDestroy  取消诊断");
				try {
					sleep(2 * 1000);// 延迟释放资源
				} catch (Exception e) {
				}
				InspectionManager.getInstance().unregister();
			}
		}.start();
	}
	private String sn;

	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {

		Log.e("日志", "传入参数-->" + args.toString());
		Log.e("日志", "调用方法--》" + action);
		JSONObject cjson = (JSONObject) args.get(0);
		sn = cjson.getString("test_serial_no");
		// "filePath" is required for every action, even cancel and file checks; a missing key
		// throws JSONException.
		filePath=cjson.getString("filePath");
		Log.e("test_serial_no", sn);
		Log.e("filePath", filePath);

		if (action.equals("inspection_start")) {// 开始体检
			Log.e("开始体检", "开始体检");
			if (!InspectionManager.getInstance().isCanStartDiag()) {
				Toast.makeText(
						cordova.getActivity(),
						"当前还不能进行体检，请等待上一次的退出完成。。。。",
						Toast.LENGTH_SHORT).show();
			} else {
				InspectionManager.getInstance().startDiag(sn, filePath, callback,
						cordova.getActivity(), InspectionManager.DIAG_MODE_FAST);
			}
		} else if (action.equals("inspection_onekey_clear")) {

			// Unlike the fast start, a refused start here gives the user no message.
			if (InspectionManager.getInstance().isCanStartDiag()) {

				InspectionManager.getInstance().startDiag(sn, filePath, callback,
						cordova.getActivity(), InspectionManager.DIAG_MODE_ONEKEY_CLEAR);
			}
		} else if (action.equals("inspection_interrup")) {
			GoloLog.e("中断体检");
			InspectionManager.getInstance().diagCancel();// 中断体检
		} else if (action.equals("inspection_file")) {

			String filename = Environment.getExternalStorageDirectory()
					+ "/renvenix/golo3/" + sn
					+ "/CN/CR_VII/VEHICLES/EUROFORD/V12.20/" + "/dpusys.ini";// 文件路径
			File file = new File(filename);
			Map<String, String> parms = new HashMap<String, String>();
			JSONObject json;
			// Answers twice: through callbackContext with code "0" as an error or "1" as success,
			// and through fileIsExist with the bare code.
			if (!file.exists()) {
				parms.put("code", "0");
				parms.put("msg", "文件还没下载");
				json = new JSONObject(parms);
				callbackContext.error(json.toString());
			} else {
				parms.put("code", "1");
				parms.put("msg", "文件已经下载");
				json = new JSONObject(parms);
				callbackContext.success(json.toString());
			}

			webView.sendJavascript("fileIsExist(" + parms.get("code") + ")");
		}
		return true;
	}

	/**
	 * Static, so it is shared by every plugin instance and is never reset to false after a result.
	 */
	private static boolean isDiagOver = false; // 诊断是否已结束

	// 诊断回调接口
	private DiagCallBack callback = new DiagCallBack() {

		@Override
		public void diagSuccess(int diagStatus, String diagResult) {

			Log.e("kevin", "callBack====diagSuccess(): " + diagResult);
			Message msg = new Message();
			msg.what = 2;
			msg.obj = diagResult;
			mHandler.sendMessage(msg);
		}

		@Override
		public void diagProgress(int progress, String title, String content,
				int index) {
			Log.i("testtj", "callBack====diagProgress(): " + progress
					+ " ,title: " + title + " ,content: " + content
					+ " index: " + index);
			Message msg = new Message();
			msg.what = 0;
			// The boxed integer becomes a bare JavaScript number in updatetijianjindu, e.g.
			// updatetijianjindu(42).
			msg.obj = progress;
			mHandler.sendMessage(msg);
		}

		@Override
		public void diagDialogDismiss() {
			Log.i("testtj", "callBack====diagDialogDismiss()");
			mHandler.sendEmptyMessage(1);
		}

		@Override
		public void diagFailed(String diagFailedReason, int errorCode) {
			Log.i("testtj", "callBack====diagFailed(): " + diagFailedReason
					+ " ,error: " + errorCode);
			// 体检失败
			Message msg = new Message();
			// Failure shares code 2 with success, so the page receives the reason through the same
			// result function.
			msg.what = 2;
			msg.obj = diagFailedReason;
			mHandler.sendMessage(msg);

		}

		@Override
		public void diagDialogShow(String info, int flag) {
			Log.i("testtj", "callBack====diagDialogShow(): " + info);
			Message msg = new Message();
			msg.what = 0;
			// Quoting turns the text into a valid JavaScript string literal, because case 0
			// inserts msg.obj unescaped into the call.
			msg.obj = JSONObject.quote(info); // text, so the page's call gets a string
			mHandler.sendMessage(msg);
		}

		@Override
		public void diagBackPressed() {
			Log.i("testtj", "callBack====diagBackPressed(): " + "keyBack pressed");
		}


	};//DiagCallBack

	/**
	 * Created during field initialisation, so it runs on the looper of the thread that constructs
	 * the plugin.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Map<String, String> parms = new HashMap<String, String>();
			JSONObject json;
			switch (msg.what) {
			case 0:
				parms.put("tijianjindu", msg.obj.toString());
				json = new JSONObject(parms);
				webView.sendJavascript("updatetijianjindu(" + msg.obj.toString()
						+ ")");
				break;
			case 2:
				isDiagOver = true;
				parms.put("tijianjieguo", msg.obj.toString());
				json = new JSONObject(parms);
				// The result is wrapped as {"tijianjieguo": text}, so the JSON encoding escapes
				// the text.
				webView.sendJavascript("updatetijianjieguo(" + json.toString()
						+ ")");
				break;
			default:
				break;
			}
		}
	};

}

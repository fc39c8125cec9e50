/*
 * Single public entry for starting an inspection. startDiag validates its input and stops any
 * running DiagnoseService. Then, depending on DiagSettings.connectType, it either opens the
 * Bluetooth device list or starts the service with sn, filePath and mode. On the first call it
 * registers a DiagBroadcastReceiver, which turns the service's broadcasts into DiagCallBack calls
 * and reopens canStart. diagCancel stops the service and reopens canStart directly, and unregister
 * removes the receiver on a background thread.
 */
package com.renvenix.golo.inspection.entrance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.renvenix.golo.bluetooth.activity.DeviceListActivity;
import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.inspection.diag.DiagnoseService;
import com.renvenix.golo.inspection.interfaces.DiagCallBack;
import com.renvenix.golo.inspection.main.DiagEnter;
import com.renvenix.golo.inspection.utils.DiagSettings;
import com.renvenix.golo.inspection.utils.MResource;
import com.renvenix.golo.inspection.utils.StringUtils;

/**
 * 调用体检 提供体检的统一入口
 */
public class InspectionManager {

	public static final int DIAG_MODE_FAST = 1;
	public static final int DIAG_MODE_ONEKEY_CLEAR = 2;
	/**
	 * Lazily created under the class lock in getInstance and never cleared, so every caller shares
	 * one manager.
	 */
	private static InspectionManager instance;
	Context context;
	DiagCallBack callBack;
	DiagBroadcastReceiver receiver;
	/**
	 * False from a successful startDiag until the receiver sees a fail, completion or next-diag
	 * signal, or until diagCancel runs.
	 */
	boolean canStart = true;
	/**
	 * Keeps the receiver registered only once across repeated startDiag calls;
	 * ReceiverUnregisterTask clears it.
	 */
	boolean receiverRegistered = false;

	/**
	 * 单例
	 */
	private InspectionManager() {
	}

	/**
	 * 获取实例
	 * 
	 * @return InspectionManager实例
	 */
	public static synchronized InspectionManager getInstance() {
		if (instance == null) {
			instance = new InspectionManager();
		}
		return instance;
	}

	/**
	 * 检查返回体检状态 true是可以继续体检,false不可以继续体检，每次体检结束后都会进行置位
	 */
	public boolean isCanStartDiag() {
		return canStart;
	}

	/**
	 * 开始体检服务
	 * 
	 * @param sn
	 *            车辆sn序列号（不可为空）
	 * @param configFilePath
	 *            体检配置的文件路径（不可空）
	 * @param diagCallBack
	 *            体检回调函数（不可空）
	 * @param context
	 *            上下文（不可空）
	 * @param mode
	 *            体检模式 InspectionManager.DIAG_MODE_FAST快速体检；
	 *            InspectionManager.DIAG_MODE_ONEKEY_CLEAR清除故障
	 */
	public void startDiag(String sn, String configFilePath,
			DiagCallBack diagCallBack, Context context, int mode) {
		// Invalid input returns before any field is assigned, so the callback and context from an
		// earlier call stay in place. It is reported through the given callback and context, else
		// the earlier ones; with neither there is no one to tell. Code 17 is the same
		// null-parameter code DiagEnter uses.
		if (diagCallBack == null || context == null || StringUtils.isEmpty(sn)
				|| StringUtils.isEmpty(configFilePath)) {
			AppLog.warn("golo_diag", "传入的参数存在空值！！！");
			DiagCallBack failCallBack = diagCallBack != null ? diagCallBack : callBack;
			Context failContext = context != null ? context : this.context;
			if (failCallBack != null && failContext != null) {
				failCallBack.diagFailed(
						failContext
								.getString(
										MResource.getIdByName(failContext,
												"string", "diag_null_parameters")),
						17);
			}
			return;
		}
		callBack = diagCallBack;
		this.context = context;
		// Stopping first keeps a new session from running beside an old service instance; stopping
		// a service that is not running does nothing.
		this.context.getApplicationContext().stopService(
				new Intent(this.context, DiagnoseService.class));
		canStart = false;
		Intent it = new Intent(context, DiagnoseService.class);
		// DiagEnter.startDiag sets connectType from the serial prefix. A value of 1 sends the user
		// to pick a Bluetooth device, 0 starts the service, and any other value starts neither.
		if (DiagSettings.connectType == 1) {

			// An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK, since
			// there is no calling activity's task to join.
			this.context
					.getApplicationContext()
					.startActivity(
							new Intent(context, DeviceListActivity.class)
									.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		} else if (DiagSettings.connectType == 0) {

			it.putExtra("sn", sn);
			it.putExtra("filePath", configFilePath);
			it.putExtra("mode", mode);
			this.context.getApplicationContext().startService(it);
		}
		if (!receiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.golo3.action.Diagnose_Progress");
			filter.addAction("com.golo3.action.Diagnose_Fail");
			filter.addAction("com.golo3.action.diagnose.completes");
			filter.addAction("com.golo3.action.diagnose.canstartnextdiag");
			filter.addAction("com.golo3.action.diagnose.ondiagdialogshow");
			receiver = new DiagBroadcastReceiver(this);
			// From API 33 on, the not-exported flag keeps out broadcasts from other apps; older
			// platforms use the two-argument overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				this.context.getApplicationContext().registerReceiver(receiver,
						filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				this.context.getApplicationContext().registerReceiver(receiver,
						filter);
			}
			receiverRegistered = true;
		}
	}

	/**
	 * 取消体检
	 */
	public void diagCancel() {
		if (context != null) {
			context.getApplicationContext().stopService(
					new Intent(context, DiagnoseService.class));
		}
		canStart = true;
	}

	/**
	 * 取消广播接收器注册
	 */
	public void unregister() {
		// The unregister runs on a new thread and this returns at once, so receiverRegistered may
		// still be true right after the call.
		ReceiverUnregisterTask receiverUnregisterTask = new ReceiverUnregisterTask(this);
		new Thread(receiverUnregisterTask).start();
	}

}

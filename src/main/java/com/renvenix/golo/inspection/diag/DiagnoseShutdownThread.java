/*
 * Tears down a diagnosis session for DiagnoseService on its own thread. It first sends DiagEnter's
 * mode-switch stop command and releases the session store for the service's application context,
 * then calls System.exit(0). The steps written after the exit clear the running flag, cancel the
 * shared timer, close the socket and reset DiagEnter's static flags and singleton.
 */
package com.renvenix.golo.inspection.diag;

import android.os.SystemClock;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.common.log.ExceptionLog;
import com.renvenix.golo.inspection.DiagSessionStore;
import com.renvenix.golo.inspection.main.DiagEnter;

import java.io.IOException;

/**
 * 服务关闭线程
 */
final class DiagnoseShutdownThread extends Thread{

	final DiagnoseService service;
	DiagnoseShutdownThread(DiagnoseService diagnoseService) {
		service=diagnoseService;
	}
	@Override
	public final void run() {
		// 取消体检,并发送模式切换
		DiagEnter.getInstance().sendStopCommand();
		DiagSessionStore.getInstance(
				service.getApplicationContext()).release();
		AppLog.info("golo_diag", "体检 diagnoseservice onDestroy");
		System.exit(0);
		DiagnoseService.running = false;
		// 停止计时器
		if (DiagnoseTimerHelper.timer != null) {
			AppLog.info("golo_diag", "diagnoseservice关闭timer");
			DiagnoseTimerHelper.timer.cancel();
		}
		try {
			DiagnoseTimerHelper.getInstance().closeSocket();
			SystemClock.sleep(1000 * 6);
			AppLog.warn("golo_diag", "close ok ...");
		} catch (IOException ioe) {
			ExceptionLog.log("关闭蓝牙套接字异常", ioe);
		}
		AppLog.info("golo_diag", "内部diagnoseservice退出");
		// Setting canStartDiag to true is what lets DiagEnter.startDiag pass its first check
		// again.
		DiagEnter.getInstance().setCanStartDiag(true);
		DiagEnter.getInstance().setUserCancel(false);
		DiagEnter.getInstance().setStopTag(false);
		DiagEnter.getInstance().setInstanceNull();
		DiagnoseService.handler = null;
		System.gc();
	}
	
}

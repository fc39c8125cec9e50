/*
 * Runs the native diagnosis after a two-second wait, on whatever thread executes it.
 * DynamicDepot.DiagnoseMain is called only while DiagEnter's stop tag is set and
 * DiagnoseService.running is true. Any Exception from creating or running it is logged and
 * swallowed.
 */
package com.renvenix.golo.inspection.diag;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.common.log.ExceptionLog;
import com.renvenix.golo.inspection.main.DiagEnter;
import com.ifoer.expedition.ndk.DynamicDepot;

final class DiagStartRunnable implements Runnable {

	final DiagnoseService service;
	DiagStartRunnable(DiagnoseService diagnoseService) {
		service=diagnoseService;
	}
	@Override
	public final void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (DiagEnter.getInstance().getStopTag()) {
			AppLog.info("golo_diag", "---------> 开始检测"
					+ DiagEnter.getInstance().getStopTag());
			try {
				if (DiagnoseService.running) {
					DynamicDepot diagCenter = new DynamicDepot();
					diagCenter.DiagnoseMain();
				}
			} catch (Exception e) {
				ExceptionLog.log("loadSo异常", e);
				e.printStackTrace();
			}
		}
	}
	
}

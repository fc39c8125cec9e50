/*
 * Relays the diagnosis service's broadcasts to the InspectionManager's callback, picking the
 * callback by intent action. It reads and writes the manager's package-visible fields directly. It
 * relies on callBack being set before registration, which is the order startDiag uses.
 */
package com.renvenix.golo.inspection.entrance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvenix.golo.common.log.AppLog;

final class DiagBroadcastReceiver extends BroadcastReceiver {

	final InspectionManager manager;
	DiagBroadcastReceiver(InspectionManager inspectionManager) {
		manager=inspectionManager;
	}
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		String action = intent.getAction();
		// Missing extras fall back to progress 0 and index 1.
		if (action.equals("com.golo3.action.Diagnose_Progress")) {
			int flag = intent.getIntExtra("progress", 0);
			int index = intent.getIntExtra("index", 1);
			String content = intent.getStringExtra("content");
			String title = intent.getStringExtra("title");
			manager.callBack.diagProgress(flag, title, content, index);
		} else if (action.equals("com.golo3.action.Diagnose_Fail")) {
			int error_code = intent.getIntExtra("error_code", 0);
			String msg = intent.getStringExtra("msg");
			manager.callBack.diagFailed(msg, error_code);
			manager.canStart = true;
		} else if ("com.golo3.action.diagnose.completes".equals(action)) {
			String result = intent.getStringExtra("result");
			// A completion without a mode extra is reported as DIAG_MODE_FAST.
			int mode = intent.getIntExtra("mode",
					InspectionManager.DIAG_MODE_FAST);
			manager.callBack.diagSuccess(mode, result);
			manager.canStart = true;
		} else if ("com.golo3.action.diagnose.canstartnextdiag".equals(action)) {
			AppLog.debug("golo_diag", "体检结束 收到数据");
			manager.canStart = true;
		} else if ("com.golo3.action.diagnose.ondiagdialogshow".equals(action)) {
			int flag = intent.getIntExtra("flag", 0);
			String msg = intent.getStringExtra("msg");
			manager.callBack.diagDialogShow(msg, flag);
		}
	}
	
}

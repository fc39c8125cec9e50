/*
 * Starts a diagnosis from the intent's sn, filePath and mode, and forwards each DiagEnter callback
 * as a broadcast limited to this app's package. startDiag is followed by a DiagStartRunnable on a
 * new thread. Success or failure stops the guard thread before broadcasting. Other code can stop
 * the service by sending message 9 to the static handler, and onDestroy clears running and hands
 * cleanup to a DiagnoseShutdownThread.
 */
package com.renvenix.golo.inspection.diag;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.inspection.interfaces.DiagCallBack;
import com.renvenix.golo.inspection.main.DiagEnter;

/**
 * 体检服务（运行在自己的进程里）：把DiagEnter的回调转成InspectionManager接收的广播。
 */
public class DiagnoseService extends Service {

	/** 守护线程的超时（秒） */
	private static final int GUARD_DELAY = 60;
	/**
	 * True from the first start command until onDestroy.
	 */
	public static boolean running = false;
	/** 消息9：停止服务 */
	public static Handler handler;

	@Override
	public void onCreate() {
		super.onCreate();
		// Bound to the main looper, so a message 9 sent from any thread runs stopSelf on the main
		// thread.
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 9) {
					AppLog.info("golo_diag", "收到消息9，停止体检服务");
					stopSelf();
				}
			}
		};
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		running = true;
		String sn = intent.getStringExtra("sn");
		String filePath = intent.getStringExtra("filePath");
		// Without a mode extra the diagnosis runs in DIAG_MODE_FAST.
		int mode = intent.getIntExtra("mode", DiagEnter.DIAG_MODE_FAST);
		// The guard starts first, so a failure reported inside startDiag already stops it.
		DiagEnter.startGuardThread(GUARD_DELAY);
		DiagEnter.getInstance().startDiag(sn, filePath, callBack, this, mode);
		new Thread(new DiagStartRunnable(this)).start();
		// START_NOT_STICKY means the system does not recreate the service after killing it, so a
		// killed diagnosis is not resumed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		new DiagnoseShutdownThread(this).start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void send(Intent intent) {
		// Setting the package keeps the broadcast inside this app, so only its own receivers get
		// the results.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	private final DiagCallBack callBack = new DiagCallBack() {

		@Override
		public void diagSuccess(int diagStatus, String diagResult) {
			DiagEnter.stopGuardThread();
			send(new Intent("com.golo3.action.diagnose.completes")
					.putExtra("result", diagResult).putExtra("mode", diagStatus));
		}

		@Override
		public void diagProgress(int progress, String title, String content, int index) {
			send(new Intent("com.golo3.action.Diagnose_Progress")
					.putExtra("progress", progress).putExtra("index", index)
					.putExtra("content", content).putExtra("title", title));
		}

		@Override
		public void diagDialogDismiss() {
			AppLog.debug("golo_diag", "diagDialogDismiss");
		}

		@Override
		public void diagFailed(String diagFailedReason, int errorCode) {
			DiagEnter.stopGuardThread();
			send(new Intent("com.golo3.action.Diagnose_Fail")
					.putExtra("error_code", errorCode).putExtra("msg", diagFailedReason));
		}

		@Override
		public void diagDialogShow(String info, int flag) {
			send(new Intent("com.golo3.action.diagnose.ondiagdialogshow")
					.putExtra("flag", flag).putExtra("msg", info));
		}

		@Override
		public void diagBackPressed() {
			AppLog.debug("golo_diag", "diagBackPressed");
		}
	};
}

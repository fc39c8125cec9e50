/*
 * Waits one second, then stops DiagnoseService through DiagEnter's context; without a context it
 * does nothing.
 */
package com.renvenix.golo.inspection.main;

import android.content.Context;
import android.content.Intent;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.inspection.diag.DiagnoseService;

/**
 * 稍等片刻后通过DiagEnter的上下文停止体检服务（服务自己的handler先收到消息9）。
 */
class ServiceStopThread extends Thread {

    @Override
    public void run() {
        // The pause lets the service's own message-9 handling run first.
        DiagEnter.sleepSeconds(1);
        Context context = DiagEnter.getInstance().getContext();
        if (context != null) {
            AppLog.info("golo_diag", "ServiceStopThread 停止体检服务");
            context.stopService(new Intent(context, DiagnoseService.class));
        }
    }
}

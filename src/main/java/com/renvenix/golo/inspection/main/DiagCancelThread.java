/*
 * Runs a user cancel off the calling thread. It marks the DiagEnter run as cancelled by the user,
 * clears its stop tag, and then stops DiagnoseService through DiagEnter's context; without a
 * context, no stop happens.
 */
package com.renvenix.golo.inspection.main;

import android.content.Context;
import android.content.Intent;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.inspection.diag.DiagnoseService;

/**
 * 取消体检：标记用户取消、清除停止标志，然后停止体检服务。
 */
class DiagCancelThread extends Thread {
    private final DiagEnter enter;

    DiagCancelThread(DiagEnter enter) {
        this.enter = enter;
    }

    @Override
    public void run() {
        enter.setUserCancel(true);
        enter.setStopTag(false);
        Context context = enter.getContext();
        if (context != null) {
            AppLog.info("golo_diag", "用户取消体检，停止体检服务");
            context.stopService(new Intent(context, DiagnoseService.class));
        }
    }
}

package com.renvenix.golo.inspection.main;

import android.content.Context;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.inspection.utils.MResource;

/**
 * 守护线程：体检在给定的秒数内没有结束（成功或失败都会关闭守护），就按超时（16）报失败。
 */
class GuardThread extends Thread {
    private final int delay;
    /**
     * Set when DiagEnter.stopGuardThread interrupts this thread. guardActive is shared by every
     * guard, so a stopped guard must not fire when a later run has already set it again.
     */
    private volatile boolean stopped = false;

    GuardThread(int delay) {
        this.delay = delay;
    }

    @Override
    public void interrupt() {
        stopped = true;
        super.interrupt();
    }

    @Override
    public void run() {
        DiagEnter.sleepSeconds(delay);
        Context context = DiagEnter.getInstance().getContext();
        if (stopped || !DiagEnter.guardActive || context == null) {
            return;
        }
        AppLog.warn("golo_diag", "体检超时 " + delay + " 秒，守护线程结束体检");
        DiagEnter.guardActive = false;
        DiagEnter.getInstance().diagFailed(
                context.getString(MResource.getIdByName(context, "string", "diag_timeout_msg")), 16);
    }
}

/*
 * Holds the process-wide state of one vehicle inspection and routes its outcomes to the caller's
 * DiagCallBack. startDiag checks canStartDiag, sets the cancel and stop flags, and validates its
 * inputs and config file. It then builds the DiagModel and picks DiagSettings.connectType from the
 * serial number. diagFailed, diagProgress and diagShowDiaglog forward results to the callback, and
 * diagFailed also stops DiagnoseService, or the whole process, depending on the error code. The
 * flags live in static fields, so they outlive the singleton when setInstanceNull clears it.
 */
package com.renvenix.golo.inspection.main;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.renvenix.golo.bluetooth.connection.BluetoothConnection;
import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.common.log.ExceptionLog;
import com.renvenix.golo.device.command.BtCommandSender;
import com.renvenix.golo.inspection.diag.DiagnoseService;
import com.renvenix.golo.inspection.interfaces.DiagCallBack;
import com.renvenix.golo.inspection.model.DiagModel;
import com.renvenix.golo.inspection.utils.DiagSettings;
import com.renvenix.golo.inspection.utils.MResource;
import com.renvenix.golo.inspection.utils.StringUtils;

import java.io.File;

/**
 * 车辆体检的服务入口。
 */
public class DiagEnter {
    //region 成员和属性
    private DiagModel diagModel = null;
    private DiagCallBack diagCallBack = null;
    private Context context = null;
    /**
     * Static like stopTag, so the value survives setInstanceNull and carries into the next
     * instance.
     */
    private static boolean userCancel = false;
    private BluetoothSocket bluetoothSocket;
    private BluetoothConnection btConnection = null;
    private String extraText = "";
    private static DiagEnter instance = null;
    private static boolean stopTag = false;
    public static boolean isDelay = false;
    /**
     * Gate read by startDiag, which clears it; callers such as the shutdown thread set it back
     * through setCanStartDiag.
     */
    public static boolean canStartDiag = true;
    /**
     * Set by startGuardThread and cleared by stopGuardThread.
     */
    static boolean guardActive;
    private static Thread guardThread;
    public static final int DIAG_MODE_FAST = 1;// 快速体检
    public static final int DIAG_MODE_ONEKEY_CLEAR = 2;// 清除故障

    public static synchronized boolean isCanStartDiag() {
        return canStartDiag;
    }

    public static synchronized void setCanStartDiag(boolean canStart) {
        canStartDiag = canStart;
    }

    /**
     * 获取单例
     *
     * @return 此对象本身
     */
    public static synchronized DiagEnter getInstance() {
        if (instance == null) {
            instance = new DiagEnter();
        }

        return instance;
    }

    /**
     * 单例
     */
    private DiagEnter() {
    }

    // endregion
    // region 函数和方法
    // ===============================方法===================================
    public void startDiag(String serialNo, String configFilePath, DiagCallBack diagCallBack, Context diagApplicationContext, int diagMode) {
        // Once a session has started and has not been reset, a second call returns silently and no
        // callback runs.
        if (!isCanStartDiag()) {
            AppLog.debug("golo_diag", "用户刚刚取消了诊断,直接返回,等待体检完全结束后再重新启动体检");
            return;
        }
        // Flags are set before any check, so a rejected call relies on diagFailed below to clear
        // stopTag and set userCancel.
        setCanStartDiag(false);
        setUserCancel(false);
        getInstance().setStopTag(true);
        this.diagCallBack = diagCallBack;
        this.context = diagApplicationContext;
        // A null callback or context, or an empty serial or config path, fails with code 17; a
        // missing config file fails with code 15.
        if (null == this.diagCallBack || null == this.context
                || StringUtils.isEmpty(serialNo)
                || StringUtils.isEmpty(configFilePath)) {
            AppLog.warn("golo_diag", "传入的参数存在空值！！！");
            this.diagFailed(DiagEnter
                            .getInstance()
                            .getContext()
                            .getString(MResource.getIdByName(this.context,
                                    "string", "diag_null_parameters")),
                    17);
            return;
        }
        diagModel = new DiagModel();
        File file = new File(configFilePath);
        if (!file.exists()) {
            AppLog.warn("golo_diag", "配置文件不存在！！！");
            this.diagFailed(DiagEnter
                            .getInstance()
                            .getContext()
                            .getString(MResource.getIdByName(this.context,
                                    "string", "diag_no_config_msg")),
                    15);
            return;
        }
        // The fixed "2.0" and empty strings fill the model's remaining constructor arguments.
        diagModel = new DiagModel(configFilePath, serialNo, diagMode,
                "2.0", "", "", "", "");

        if (diagModel == null) {
            this.diagFailed(DiagEnter
                            .getInstance()
                            .getContext()
                            .getString(MResource.getIdByName(this.context,
                                    "string", "diag_no_config_msg")),
                    15);
            return;
        }
        String modelSerialNo = diagModel.getSerialNo();
        // A serial starting with one of the four listed prefixes gives connectType 1, so
        // "966891234" gives 1 and "123456" gives 0; InspectionManager.startDiag reads this value.
        if (modelSerialNo.startsWith("96689") || modelSerialNo.startsWith("96749")
                || modelSerialNo.startsWith("96989") || modelSerialNo.startsWith("96959")) {
            DiagSettings.connectType = 1;
        } else {
            DiagSettings.connectType = 0;
        }
        AppLog.info("golo_diag", "startDiag 诊断  here");
        AppLog.info("golo_diag", "...开启诊断服务....");
    }

    /**
     * 启动守护线程
     *
     * @param delay 传给守护线程的时间参数
     */
    public static void startGuardThread(int delay) {
        // guardActive is set before start(), so it is already true when the thread begins; each
        // call replaces the stored guardThread reference.
        guardActive = true;
        guardThread = new GuardThread(delay);
        guardThread.start();
    }

    /**
     * 休眠指定的秒数
     */
    static void sleepSeconds(int seconds) {
        try {
            // An interrupt is logged and swallowed; Thread.sleep clears the interrupt status when
            // it throws, so the caller cannot see it.
            Thread.sleep(seconds * 1000);
        } catch (InterruptedException e) {
            ExceptionLog.log("休眠异常", e);
        }
    }

    public static void stopGuardThread() {
        // guardActive is cleared before the interrupt; nothing is interrupted if no guard thread
        // was started or its interrupt flag is already set.
        guardActive = false;
        if (guardThread == null || guardThread.isInterrupted()) {
            return;
        }

        AppLog.debug("golo_diag", "--关闭--运行守护线程-- ");
        guardThread.interrupt();
    }

    /**
     * 诊断失败
     *
     * @param errorInfo 失败信息
     * @param errorcode 错误码
     */
    public void diagFailed(String errorInfo, int errorcode) {
        // The callback is told first, before any service stop or process exit below.
        if (this.diagCallBack != null) {
            diagCallBack.diagFailed(errorInfo, errorcode);
        }
        // Code 21 stops DiagnoseService when a context is set, then ends the process with
        // System.exit(0).
        if (errorcode == 21) {
            if (context != null) {
                context.stopService(new Intent(DiagEnter.getInstance()
                        .getContext(), DiagnoseService.class));
            }
            System.exit(0);
        }
        // Without a context only the callback runs. With one, stopTag is cleared and userCancel is
        // set, which also mutes later diagProgress calls.
        if (context != null) {
            AppLog.info("golo_diag", "diagFailed" + "------");
            setStopTag(false);
            setUserCancel(true);
            // Code 16 hands the stop to DiagnoseService's handler as message 9 plus a
            // ServiceStopThread, and does nothing more when the handler is null; any other code
            // stops the service directly.
            if (errorcode == 16) {
                if (DiagnoseService.handler != null) {
                    AppLog.info("golo_diag", "diagFailed" + "----停止服务");
                    DiagnoseService.handler.sendEmptyMessage(9);
                    new ServiceStopThread().start();
                }
            } else {
                DiagEnter
                        .getInstance()
                        .getContext()
                        .stopService(
                                new Intent(DiagEnter.getInstance().getContext(),
                                        DiagnoseService.class));
            }

        }
    }

    /**
     * 诊断 展示对话框
     *
     * @param info
     */
    public void diagShowDiaglog(String info, int flag) {
        if (this.diagCallBack != null) {
            diagCallBack.diagDialogShow(info, flag);
        }
    }

    /**
     * 取消诊断
     */
    public void diagCancel() {
        // Cancel work runs on a DiagCancelThread, so this returns before cancellation completes.
        new DiagCancelThread(this)
                .start();
    }

    public DiagModel getDiagModel() {
        return diagModel;
    }

    public DiagCallBack getDiagCallBack() {
        return diagCallBack;
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return 蓝牙套接字
     */
    public BluetoothSocket getBluetoothSocket() {
        return bluetoothSocket;
    }

    /**
     * @param bluetoothSocket the bluetoothSocket to set
     */
    public void setBluetoothSocket(BluetoothSocket bluetoothSocket) {
        this.bluetoothSocket = bluetoothSocket;
    }

    public synchronized boolean getUserCancel() {
        return userCancel;
    }

    public synchronized void setUserCancel(boolean isCancel) {
        userCancel = isCancel;
    }

    public boolean getStopTag() {
        return stopTag;
    }

    public void setStopTag(boolean tag) {
        DiagEnter.stopTag = tag;
    }

    /**
     * 设置实体对象为空
     */
    public void setInstanceNull() {
        // setDiagEnterToNull does the same; a caller still holding the old object keeps using its
        // fields.
        instance = null;
    }

    /**
     * 发送停止体检的命令。
     */
    public void sendStopCommand() {
        // Nothing is sent until startDiag has stored a context.
        if (getInstance().getContext() != null) {
            AppLog.warn("golo_diag", "----->发送可再次体检信号");
            AppLog.warn("golo_diag", "----->取消体检，发送模式切换");
            BtCommandSender.getInstance(getInstance().getContext()).send(BtCommandSender.switchModeCommand);
        }
    }

    /**
     * 设置当前类中instance为空
     */
    public void setDiagEnterToNull() {
        instance = null;
    }

    /**
     * 发送广播
     *
     * @param action
     */
    public void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        // The broadcast goes out only when a context was stored; otherwise the action is just
        // logged.
        if (context != null) {
            context.sendBroadcast(intent);
            AppLog.debug("golo_diag", "发送" + action + "广播");
        } else {
            AppLog.warn("golo_diag", "mContext == null");
        }
    }

    /**
     * 诊断进度回调方法
     *
     * @param flag    进度状态
     * @param content 进度内容
     * @param index   步骤在流水线中的位置
     */
    public void diagProgress(int flag, String title, String content, int index) {
        // Progress is dropped once userCancel is set, as diagFailed does.
        if (this.diagCallBack != null && !getUserCancel()) {
            diagCallBack.diagProgress(flag, title, content, index);
        }
    }
    // endregion
}

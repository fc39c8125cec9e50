/*
 * Stand-in for the golo box's command channel (a device): the SDK's sender of commands to the box.
 * Commands are lines of ASCII text; send writes one to DiagEnter's Bluetooth socket when there is
 * one (a run over Wi-Fi has none, and then nothing is sent from here).
 */
package com.renvenix.golo.device.command;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.common.log.ExceptionLog;
import com.renvenix.golo.inspection.main.DiagEnter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class BtCommandSender {
    /** 盒子退出体检、切回正常模式 */
    public static final byte[] switchModeCommand = "MODE NORMAL\r\n".getBytes(StandardCharsets.US_ASCII);
    private static BtCommandSender instance;

    public static synchronized BtCommandSender getInstance(Context context) {
        if (instance == null) {
            instance = new BtCommandSender();
        }
        return instance;
    }

    /** 让盒子以给定模式开始对该序列号的车辆体检 */
    public static byte[] diagStartCommand(String serialNo, int mode) {
        return ("DIAG " + mode + " " + serialNo + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    public synchronized void send(byte[] command) {
        BluetoothSocket socket = DiagEnter.getInstance().getBluetoothSocket();
        if (socket == null) {
            AppLog.debug("golo_diag", "no Bluetooth socket, command not sent");
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(command);
            out.flush();
        } catch (IOException e) {
            ExceptionLog.log("蓝牙发送命令失败", e);
        }
    }
}

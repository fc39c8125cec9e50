package com.renvenix.golo.device.command;
// PLACEHOLDER: to be written
import android.content.Context;
public class BtCommandSender {
    public static final byte[] switchModeCommand = new byte[0];
    public static BtCommandSender getInstance(Context context) { return new BtCommandSender(); }
    public void send(byte[] command) {}
}

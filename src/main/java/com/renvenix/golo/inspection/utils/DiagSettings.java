package com.renvenix.golo.inspection.utils;

public class DiagSettings {
    /** 0: the box over Wi-Fi, 1: the box over Bluetooth (set by DiagEnter.startDiag) */
    public static int connectType = 0;
}

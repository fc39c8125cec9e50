package com.renvenix.golo.carmonitor;
// PLACEHOLDER: to be written
public interface CarMonitorCallBack {
    void onConnectStatus(int statusCode, String message);
    void onSuccess(CarMonitorBean result);
}

package com.renvenix.golo.carmonitor;
// PLACEHOLDER: to be written
public class CarMonitoringTask {
    public CarMonitoringTask(CarMonitorCallBack callBack) {}
    public void queryWiFiPassword(String sn) {}
    public void startCarMonitoring() {}
    public void destroy() {}
}

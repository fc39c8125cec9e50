package com.renvenix.golo.settings;
// PLACEHOLDER: to be written
public class goloWifiSettings {
    public goloWifiSettings(SettingsCallBack callBack) {}
    public void queryWiFiSSID(String sn) {}
    public void queryWiFiPassword(String sn) {}
    public void setWiFiSSIDAndPassword(String sn, String name, String password) {}
    public void setWiFiOpenModel(String sn) {}
    public void queryWiFiSleepTime(String sn) {}
    public void setWiFiSleepTime(String sn, int time) {}
}

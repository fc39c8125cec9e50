package com.renvenix.golo.settings;
// PLACEHOLDER: to be written
public interface SettingsCallBack {
    void onConnectStatus(int statusCode, String message);
    void onSuccess(goloWiFiBean result);
}

package com.renvenix.golo.settings;
// PLACEHOLDER: to be written
public class goloWiFiBean {
    public int getCmdCode() { return 0; }
    public String getValue() { return null; }
}

package com.renvenix.golo.carmonitor;
// PLACEHOLDER: to be written
public class CarMonitorBean {
    public int getErrorCode() { return 0; }
    public int getCmdCode() { return 0; }
    public String getAbs() { return null; }
    public String getAccelerator() { return null; }
    public String getAddmileage() { return null; }
    public String getAircondition() { return null; }
    public String getAirflow() { return null; }
    public String getAirinflowtemp() { return null; }
    public String getBackdoor() { return null; }
    public String getBrakelamp() { return null; }
    public String getCarlock() { return null; }
    public String getCarspeed() { return null; }
    public String getConnectorVoltage() { return null; }
    public String getDelaytime() { return null; }
    public String getDippedheadlamp() { return null; }
    public String getEcm() { return null; }
    public String getEnginespeed() { return null; }
    public String getFoglamp() { return null; }
    public String getGears() { return null; }
    public String getHazardlamp() { return null; }
    public String getHighbeamlamp() { return null; }
    public String getLeftbackdoor() { return null; }
    public String getLeftfrontdoor() { return null; }
    public String getMacceleratorfootboarddepth() { return null; }
    public String getMileageid() { return null; }
    public String getMofflinecurtime() { return null; }
    public String getOdometer() { return null; }
    public String getOilaverage() { return null; }
    public String getOilinstantaneous() { return null; }
    public String getOilpercent() { return null; }
    public String getParking() { return null; }
    public String getRemaimileage() { return null; }
    public String getRemainoil() { return null; }
    public String getRightbackdoor() { return null; }
    public String getRightfrontdoor() { return null; }
    public String getSeatbelt() { return null; }
    public String getSidelamp() { return null; }
    public String getSrs() { return null; }
    public String getTurnleftlamp() { return null; }
    public String getTurnrightlamp() { return null; }
    public String getVoltage() { return null; }
    public String getWatertemp() { return null; }
    public String getWindscreenwiper() { return null; }
}

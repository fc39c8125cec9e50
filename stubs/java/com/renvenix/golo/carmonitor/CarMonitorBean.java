/*
 * Stand-in for the golo box (a device on the car): one answer of its live car data. cmdCode 4 is
 * the config command (errorCode 0: connected), cmdCode 2 a reading. Readings are Strings; those
 * the stand-in car does not give stay null.
 */
package com.renvenix.golo.carmonitor;

public class CarMonitorBean {
	int errorCode;
	int cmdCode;
	String abs;
	String accelerator;
	String addmileage;
	String aircondition;
	String airflow;
	String airinflowtemp;
	String backdoor;
	String brakelamp;
	String carlock;
	String carspeed;
	String connectorVoltage;
	String delaytime;
	String dippedheadlamp;
	String ecm;
	String enginespeed;
	String foglamp;
	String gears;
	String hazardlamp;
	String highbeamlamp;
	String leftbackdoor;
	String leftfrontdoor;
	String macceleratorfootboarddepth;
	String mileageid;
	String mofflinecurtime;
	String odometer;
	String oilaverage;
	String oilinstantaneous;
	String oilpercent;
	String parking;
	String remaimileage;
	String remainoil;
	String rightbackdoor;
	String rightfrontdoor;
	String seatbelt;
	String sidelamp;
	String srs;
	String turnleftlamp;
	String turnrightlamp;
	String voltage;
	String watertemp;
	String windscreenwiper;

	public int getErrorCode() { return errorCode; }
	public int getCmdCode() { return cmdCode; }
	public String getAbs() { return abs; }
	public String getAccelerator() { return accelerator; }
	public String getAddmileage() { return addmileage; }
	public String getAircondition() { return aircondition; }
	public String getAirflow() { return airflow; }
	public String getAirinflowtemp() { return airinflowtemp; }
	public String getBackdoor() { return backdoor; }
	public String getBrakelamp() { return brakelamp; }
	public String getCarlock() { return carlock; }
	public String getCarspeed() { return carspeed; }
	public String getConnectorVoltage() { return connectorVoltage; }
	public String getDelaytime() { return delaytime; }
	public String getDippedheadlamp() { return dippedheadlamp; }
	public String getEcm() { return ecm; }
	public String getEnginespeed() { return enginespeed; }
	public String getFoglamp() { return foglamp; }
	public String getGears() { return gears; }
	public String getHazardlamp() { return hazardlamp; }
	public String getHighbeamlamp() { return highbeamlamp; }
	public String getLeftbackdoor() { return leftbackdoor; }
	public String getLeftfrontdoor() { return leftfrontdoor; }
	public String getMacceleratorfootboarddepth() { return macceleratorfootboarddepth; }
	public String getMileageid() { return mileageid; }
	public String getMofflinecurtime() { return mofflinecurtime; }
	public String getOdometer() { return odometer; }
	public String getOilaverage() { return oilaverage; }
	public String getOilinstantaneous() { return oilinstantaneous; }
	public String getOilpercent() { return oilpercent; }
	public String getParking() { return parking; }
	public String getRemaimileage() { return remaimileage; }
	public String getRemainoil() { return remainoil; }
	public String getRightbackdoor() { return rightbackdoor; }
	public String getRightfrontdoor() { return rightfrontdoor; }
	public String getSeatbelt() { return seatbelt; }
	public String getSidelamp() { return sidelamp; }
	public String getSrs() { return srs; }
	public String getTurnleftlamp() { return turnleftlamp; }
	public String getTurnrightlamp() { return turnrightlamp; }
	public String getVoltage() { return voltage; }
	public String getWatertemp() { return watertemp; }
	public String getWindscreenwiper() { return windscreenwiper; }
}

/*
 * Holds one snapshot of vehicle readings as a plain bean: two int codes plus a set of String
 * readings, each String starting as null. VehiclePlugin.setResult fills every field from a
 * CarMonitorBean reply through the setters. VehiclePlugin.onSuccess then hands the whole object to
 * Gson, so the field names here become the JSON keys the page receives in queryshowVehicleDate. No
 * setter checks or converts its argument, so values keep whatever text the reply carried.
 */
package com.zalmerel.plugin;

/**
 * A default Gson instance reads these fields directly by reflection, not through the getters.
 * Renaming a field therefore changes the JSON key the page sees even if the accessor names stay
 * the same. A String field left null is left out of the JSON entirely.
 */
public class VehicleInfo {
	
	/**
	 * Unlike the String fields, this int is never absent from the Gson output. It defaults to 0
	 * and is written even when no reply has set it.
	 */
	private int errorCode;
	/**
	 * 命令字
	 */
	private int cmdCode;


	/**
	 * The explicit null initializers match the field defaults. setResult passes a null from the
	 * reply straight through, so a reading the reply lacks simply disappears from the JSON instead
	 * of showing as an empty string.
	 */
	private String mileageid=null;//有效里程
	private String watertemp=null;//水温
	private String carspeed=null;//车速
	private String enginespeed=null;//发动机转数
	private String oilpercent=null;//瞬时消耗油量百分比
	/**
	 * Filled from its own getter in setResult, separately from oilpercent, so both values can
	 * appear in the same snapshot.
	 */
	private String oilinstantaneous=null;
	private String remainoil=null;//剩余燃油
	private String oilaverage=null;//平均百公里油耗
	private String remaimileage=null;//可行驶里程
	private String addmileage=null;//总计行驶里程
	private String odometer=null;//里程表读数
	private String turnleftlamp=null;//左转向灯
	private String turnrightlamp=null;//右转向灯
	private String foglamp=null;//雾灯
	private String dippedheadlamp=null;//近光灯
	private String highbeamlamp=null;//远光灯
	private String sidelamp=null;//示宽灯
	private String rightfrontdoor=null;//右前门
	/**
	 * These door fields are filled by setResult from the matching getters of the reply, just like
	 * rightfrontdoor and backdoor.
	 */
	private String rightbackdoor=null;
	private String leftfrontdoor=null;
	private String leftbackdoor=null;
	private String backdoor=null;//后背门
	private String aircondition=null;//空调
	private String windscreenwiper=null;//雨刮
	private String gears=null;//挡位
	private String carlock=null;//车锁
	private String parking=null;//驻车
	private String brakelamp=null;//刹车灯
	private String hazardlamp=null;//双闪灯
	private String seatbelt=null;//安全带
	private String accelerator=null;//油门
	private String airinflowtemp=null;//进气温度
	private String voltage=null;//蓄电池电压
	/**
	 * Kept apart from voltage: setResult copies the two from different getters, so each gets its
	 * own JSON key.
	 */
	private String connectorVoltage=null;//接头电压
	private String airflow=null;//空气流量
	private String ecm=null;//ecm
	private String abs=null;//abs
	private String srs=null;//srs
	/**
	 * These three are copied by setResult like the rest and serialize under exactly these names,
	 * so page code must use the names as written.
	 */
	private String mofflinecurtime=null;
	private String delaytime=null;
	private String macceleratorfootboarddepth=null;
	
	
	
	/**
	 * The int accessors are plain pass-through. setResult copies the reply's error and command
	 * codes here so they travel in the same JSON as the readings.
	 */
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public int getCmdCode() {
		return cmdCode;
	}
	public void setCmdCode(int cmdCode) {
		this.cmdCode = cmdCode;
	}
	/**
	 * Every String accessor below is pure pass-through, with no trimming, parsing or null
	 * defaulting. A caller that needs a number must parse the text itself and handle null.
	 */
	public String getMileageid() {
		return mileageid;
	}
	public void setMileageid(String mileageid) {
		this.mileageid = mileageid;
	}
	public String getWatertemp() {
		return watertemp;
	}
	public void setWatertemp(String watertemp) {
		this.watertemp = watertemp;
	}
	public String getCarspeed() {
		return carspeed;
	}
	public void setCarspeed(String carspeed) {
		this.carspeed = carspeed;
	}
	public String getEnginespeed() {
		return enginespeed;
	}
	public void setEnginespeed(String enginespeed) {
		this.enginespeed = enginespeed;
	}
	public String getOilpercent() {
		return oilpercent;
	}
	public void setOilpercent(String oilpercent) {
		this.oilpercent = oilpercent;
	}
	public String getOilinstantaneous() {
		return oilinstantaneous;
	}
	public void setOilinstantaneous(String oilinstantaneous) {
		this.oilinstantaneous = oilinstantaneous;
	}
	public String getRemainoil() {
		return remainoil;
	}
	public void setRemainoil(String remainoil) {
		this.remainoil = remainoil;
	}
	public String getOilaverage() {
		return oilaverage;
	}
	public void setOilaverage(String oilaverage) {
		this.oilaverage = oilaverage;
	}
	public String getRemaimileage() {
		return remaimileage;
	}
	public void setRemaimileage(String remaimileage) {
		this.remaimileage = remaimileage;
	}
	public String getAddmileage() {
		return addmileage;
	}
	public void setAddmileage(String addmileage) {
		this.addmileage = addmileage;
	}
	public String getOdometer() {
		return odometer;
	}
	public void setOdometer(String odometer) {
		this.odometer = odometer;
	}
	public String getTurnleftlamp() {
		return turnleftlamp;
	}
	public void setTurnleftlamp(String turnleftlamp) {
		this.turnleftlamp = turnleftlamp;
	}
	public String getTurnrightlamp() {
		return turnrightlamp;
	}
	public void setTurnrightlamp(String turnrightlamp) {
		this.turnrightlamp = turnrightlamp;
	}
	public String getFoglamp() {
		return foglamp;
	}
	public void setFoglamp(String foglamp) {
		this.foglamp = foglamp;
	}
	public String getDippedheadlamp() {
		return dippedheadlamp;
	}
	public void setDippedheadlamp(String dippedheadlamp) {
		this.dippedheadlamp = dippedheadlamp;
	}
	public String getHighbeamlamp() {
		return highbeamlamp;
	}
	public void setHighbeamlamp(String highbeamlamp) {
		this.highbeamlamp = highbeamlamp;
	}
	public String getSidelamp() {
		return sidelamp;
	}
	public void setSidelamp(String sidelamp) {
		this.sidelamp = sidelamp;
	}
	public String getRightfrontdoor() {
		return rightfrontdoor;
	}
	public void setRightfrontdoor(String rightfrontdoor) {
		this.rightfrontdoor = rightfrontdoor;
	}
	public String getRightbackdoor() {
		return rightbackdoor;
	}
	public void setRightbackdoor(String rightbackdoor) {
		this.rightbackdoor = rightbackdoor;
	}
	public String getLeftfrontdoor() {
		return leftfrontdoor;
	}
	public void setLeftfrontdoor(String leftfrontdoor) {
		this.leftfrontdoor = leftfrontdoor;
	}
	public String getLeftbackdoor() {
		return leftbackdoor;
	}
	public void setLeftbackdoor(String leftbackdoor) {
		this.leftbackdoor = leftbackdoor;
	}
	public String getBackdoor() {
		return backdoor;
	}
	public void setBackdoor(String backdoor) {
		this.backdoor = backdoor;
	}
	public String getAircondition() {
		return aircondition;
	}
	public void setAircondition(String aircondition) {
		this.aircondition = aircondition;
	}
	public String getWindscreenwiper() {
		return windscreenwiper;
	}
	public void setWindscreenwiper(String windscreenwiper) {
		this.windscreenwiper = windscreenwiper;
	}
	public String getGears() {
		return gears;
	}
	public void setGears(String gears) {
		this.gears = gears;
	}
	public String getCarlock() {
		return carlock;
	}
	public void setCarlock(String carlock) {
		this.carlock = carlock;
	}
	public String getParking() {
		return parking;
	}
	public void setParking(String parking) {
		this.parking = parking;
	}
	public String getBrakelamp() {
		return brakelamp;
	}
	public void setBrakelamp(String brakelamp) {
		this.brakelamp = brakelamp;
	}
	public String getHazardlamp() {
		return hazardlamp;
	}
	public void setHazardlamp(String hazardlamp) {
		this.hazardlamp = hazardlamp;
	}
	public String getSeatbelt() {
		return seatbelt;
	}
	public void setSeatbelt(String seatbelt) {
		this.seatbelt = seatbelt;
	}
	public String getAccelerator() {
		return accelerator;
	}
	public void setAccelerator(String accelerator) {
		this.accelerator = accelerator;
	}

	/**
	 * These accessors, like the earlier ones, exist so that setResult can copy each reply field by
	 * name. A new reading needs a field, an accessor pair and a matching line in setResult before
	 * it reaches the JSON.
	 */
	public String getAirinflowtemp() {
		return airinflowtemp;
	}
	public void setAirinflowtemp(String airinflowtemp) {
		this.airinflowtemp = airinflowtemp;
	}
	public String getVoltage() {
		return voltage;
	}
	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}
	public String getConnectorVoltage() {
		return connectorVoltage;
	}
	public void setConnectorVoltage(String connectorVoltage) {
		this.connectorVoltage = connectorVoltage;
	}
	public String getAirflow() {
		return airflow;
	}
	public void setAirflow(String airflow) {
		this.airflow = airflow;
	}
	public String getEcm() {
		return ecm;
	}
	public void setEcm(String ecm) {
		this.ecm = ecm;
	}
	public String getAbs() {
		return abs;
	}
	public void setAbs(String abs) {
		this.abs = abs;
	}
	public String getSrs() {
		return srs;
	}
	public void setSrs(String srs) {
		this.srs = srs;
	}
	public String getMofflinecurtime() {
		return mofflinecurtime;
	}
	public void setMofflinecurtime(String mofflinecurtime) {
		this.mofflinecurtime = mofflinecurtime;
	}
	public String getDelaytime() {
		return delaytime;
	}
	public void setDelaytime(String delaytime) {
		this.delaytime = delaytime;
	}
	public String getMacceleratorfootboarddepth() {
		return macceleratorfootboarddepth;
	}
	public void setMacceleratorfootboarddepth(String macceleratorfootboarddepth) {
		this.macceleratorfootboarddepth = macceleratorfootboarddepth;
	}
	

	
	

}

/*
 * Value holder for a diagnostic run. The full constructor fills all eight private fields in the
 * order path, serial number, mode, version, latitude, longitude, user id, token. There are no
 * setters, so values cannot change after construction. Only file path, serial number, mode and
 * version have getters; the other four appear only in toString.
 */
package com.renvenix.golo.inspection.model;

/**
 * 诊断的实体类
 */
public final class DiagModel {
	
	public DiagModel(String path, String serialNo, int mode,String version,  String latitude,  String longitude, String userId, String token){
		this.filePath = path;
		this.serialNo = serialNo;
		this.mode = mode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.userId = userId;
		this.token = token;
		this.version = version;
	}
	
	/**
	 * Leaves every reference field null and mode at 0, with no way to set them afterwards.
	 */
	public DiagModel() {
	}

	/** 文件的路径 */
	private String filePath;
	
	private String serialNo;
	
	private int mode;

	private String version;
	
	private String latitude;
	
	private String longitude;
	
	private String userId;
	
	private String token;
	
	public final String getFilePath() {
		return filePath;
	}

	public final String getSerialNo() {
		return serialNo;
	}

	public final int getMode() {
		return mode;
	}

	public final String getVersion() {
		return version;
	}

	@Override
	public final String toString() {
		return "DiagModel [filePath=" + filePath + ", serialNo=" + serialNo
				+ ", mode=" + mode + ", version=" + version + ", latitude="
				+ latitude + ", longitude=" + longitude + ", userId=" + userId
				+ ", token=" + token + "]";
	}
}

/*
 * Serializable holder of one car-model record: an id, a diagnostic model string, a detail name and
 * id, a language id and a car type. Each is a String with a plain getter and setter and no
 * validation. No serialVersionUID is declared, so the JVM computes one from the class shape, and
 * changing the fields changes it.
 */
package com.renvenix.golo.inspection.model;

import java.io.Serializable;

public class CarModel implements Serializable {

	private String id;
	
	private String diagCarModel;
	
	private String detailName;
	
	private String lanId;
	
	private String detailId;
	
	private String carType;

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDiagCarModel() {
		return diagCarModel;
	}

	public void setDiagCarModel(String diagCarModel) {
		this.diagCarModel = diagCarModel;
	}
	
	public String getDetailName() {
		return detailName;
	}

	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}
	
	public String getLanId() {
		return lanId;
	}

	public void setLanId(String lanId) {
		this.lanId = lanId;
	}
	
	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

}

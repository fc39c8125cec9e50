/*
 * Serializable car-series node that can carry a response code and message alongside the series id,
 * name, auto code, sort key, pinyin and flags. Child CarSeries held in subList let these nodes
 * form a tree. Most state is in private fields with getters and setters, but several fields are
 * public and can also be written directly. toString prints every field and recurses into the
 * children through the list's own toString.
 */
package com.renvenix.golo.inspection.model;

import java.io.Serializable;
import java.util.List;

public class CarSeries implements Serializable {

	private static final long serialVersionUID = -1315975887190933900L;
	private String code;
	private String msg;
	private String carSeriesId;
	private String carSeriesName;
	private String autoCode;
	/**
	 * Public and also reachable through isCheck() and setCheck(); a field and a method may share a
	 * name in Java because they live in separate namespaces.
	 */
	public boolean isCheck;
	public String sortKey;
	public String pinying;
	/**
	 * isHot and isAbroad are ints rather than booleans; nothing here limits them to 0 and 1.
	 */
	public int isHot;
	public int isAbroad;
	/**
	 * Null until setSubList is called, in which case toString prints subList=null. The list is
	 * kept by reference, so later changes by the caller show through.
	 */
	private List<CarSeries> subList;
	public String autoId;
	/**
	 * 上级类别 id
	 */
	public String typeId;
	/**
	 * 上级类别
	 */
	public String typeName;

	public String typeNameDesc;

	public List<CarSeries> getSubList() {
		return subList;
	}

	public void setSubList(List<CarSeries> subList) {
		this.subList = subList;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeNameDesc() {
		return typeNameDesc;
	}

	public void setTypeNameDesc(String typeNameDesc) {
		this.typeNameDesc = typeNameDesc;
	}

	public String getAutoCode() {
		return autoCode;
	}

	public void setAutoCode(String autoCode) {
		this.autoCode = autoCode;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public String getCarSeriesName() {
		return carSeriesName;
	}

	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}

	public int getIsAbroad() {
		return isAbroad;
	}

	public void setIsAbroad(int isAbroad) {
		this.isAbroad = isAbroad;
	}

	public String getPinying() {
		return pinying;
	}

	public void setPinying(String pinying) {
		this.pinying = pinying;
	}

	@Override
	public String toString() {
		return "CarSeries [code=" + code + ", msg=" + msg + ", carSeriesId=" + carSeriesId + ", carSeriesName="
				+ carSeriesName + ", autoCode=" + autoCode + ", isCheck=" + isCheck + ", sortKey=" + sortKey
				+ ", isHot=" + isHot + ", isAbroad=" + isAbroad + ", autoId=" + autoId + ", typeId=" + typeId
				+ ", typeName=" + typeName + ", typeNameDesc=" + typeNameDesc + ", subList=" + subList + ", pinying="
				+ pinying + "]";
	}

}

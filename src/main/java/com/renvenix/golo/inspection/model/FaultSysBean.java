/*
 * Parcelable group of faults under one system name. It is written as the name followed by a typed
 * list of FaultBean and read back in that same order.
 */
package com.renvenix.golo.inspection.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FaultSysBean implements Parcelable {
	public String systemName = "";
	public List<FaultBean> faults = new ArrayList<FaultBean>();

	public FaultSysBean(String systemName, List<FaultBean> faults) {
		this.systemName = systemName;
		// Keeps the caller's list by reference rather than copying it, so later changes to that
		// list show up here and in what gets parceled.
		this.faults = faults;
	}
	
	public FaultSysBean(Parcel source) {
		systemName = source.readString();
		source.readTypedList(faults, FaultBean.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(systemName);
		dest.writeTypedList(faults);
	}
	
	public static final Parcelable.Creator<FaultSysBean> CREATOR = new FaultSysBeanCreator();

	public final String getSystemName() {
		return this.systemName;
	}

	public final List<FaultBean> getFaults() {
		return this.faults;
	}
}

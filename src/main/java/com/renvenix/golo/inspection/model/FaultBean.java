/*
 * A fault code with its description that can travel in a Parcel. The Parcel constructor reads the
 * two strings in the order writeToParcel writes them, and CREATOR rebuilds instances through
 * FaultBeanCreator.
 */
package com.renvenix.golo.inspection.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个故障：故障码和描述
 */
public class FaultBean implements Parcelable {
	public String faultCode = "";
	public String faultDescription = "";

	public FaultBean(String faultCode, String faultDescription) {
		this.faultCode = faultCode;
		this.faultDescription = faultDescription;
	}

	public FaultBean(Parcel source) {
		faultCode = source.readString();
		faultDescription = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(faultCode);
		dest.writeString(faultDescription);
	}

	public static final Parcelable.Creator<FaultBean> CREATOR = new FaultBeanCreator();
}

/*
 * Parcelable.Creator for FaultBean: rebuilds one through FaultBean's Parcel constructor and
 * allocates FaultBean arrays for newArray.
 */
package com.renvenix.golo.inspection.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FaultBeanCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new FaultBean(source);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new FaultBean[size];
	}
}

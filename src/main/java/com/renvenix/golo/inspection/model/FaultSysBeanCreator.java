package com.renvenix.golo.inspection.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Parcelable.Creator that builds a FaultSysBean from a Parcel, and arrays of FaultSysBean when
 * typed lists are unparcelled.
 */
final class FaultSysBeanCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		return new FaultSysBean(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new FaultSysBean[size];
	}
}

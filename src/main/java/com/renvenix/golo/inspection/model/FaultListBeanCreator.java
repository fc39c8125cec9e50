/*
 * Parcelable.Creator behind FaultListBean.CREATOR: rebuilds an instance through its Parcel
 * constructor and allocates FaultListBean arrays for newArray.
 */
package com.renvenix.golo.inspection.model;

import android.os.Parcel;
import android.os.Parcelable;

final class FaultListBeanCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel source) {
		return new FaultListBean(source);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new FaultListBean[size];
	}
}

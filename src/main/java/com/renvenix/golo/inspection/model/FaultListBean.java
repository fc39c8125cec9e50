/*
 * Parcelable fault list: a type, name, remark and list of FaultSysBean, written to a Parcel and
 * read back in the same order by the Parcel constructor.
 */
package com.renvenix.golo.inspection.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FaultListBean implements Parcelable {
	
	public String type = "1";
	public String name = "";
	public String remark = "";
	public List<FaultSysBean> faultSystems = new ArrayList<FaultSysBean>();
	
	public FaultListBean(Parcel source) {
		this.type = source.readString();
		this.name = source.readString();
		this.remark = source.readString();
		// Reads into the list made by the field initializer, which runs before this constructor
		// body, so the target list is never null here.
		source.readTypedList(faultSystems, FaultSysBean.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(name);
		dest.writeString(remark);
		dest.writeTypedList(faultSystems);
	}
	
	public static final Parcelable.Creator<FaultListBean> CREATOR = new FaultListBeanCreator();
}

/*
 * Flat, serializable record of one vehicle and the data attached to it: identifiers, brand, series
 * and sub-type, purchase details, publisher fields, mileage, service and certificate dates,
 * insurance contact and sharing data. Every value sits in a private field behind a plain getter
 * and setter. None of them validates, converts or derives anything, so a caller gets back exactly
 * what it stored. Nearly all values, dates and amounts included, are strings; only id (Long),
 * showButton (boolean) and is_change (int) have other types. All field types are serializable, so
 * a whole instance can go through Java serialization.
 */
package com.renvenix.golo.inspection.model;

import java.io.Serializable;

/**
 * 重要记录类
 * 
 */
public class CarCord implements Serializable {
	/**
	 * Fixed serialization version: changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 270846487821498554L;
	/**
	 * Boxed Long, so it stays null until setId is called. The primitive fields showButton and
	 * is_change differ: they start at false and 0.
	 */
	private Long id;
	private String serial_no;
	private String act;
	private String user_id;
	private String area;
	private String car_code;
	private String car_brand_id;
	private String action_code;
	/**
	 * Purchase time, amount and unit are stored as given, and nothing here parses or checks their
	 * format, so any arithmetic on buy_amount must convert it first.
	 */
	private String buy_time;
	private String buy_amount;
	private String buy_unit;
	private String buy_unit_phone;
	private String pub_signature;
	private String pub_url;
	private String pub_id;
	private String pub_name;
	private String belong;
	private String maintain_date;
	// 车系名称
	private String car_series_id;
	private String car_series_name;
	private String golo_eye;
	// 车款名称
	private String car_sub_type_name;
	/**
	 * Sub-type and series each have an id field and a name field; setting one never updates the
	 * other, so the pair can disagree.
	 */
	private String car_sub_type_id;
	private String full_image_url;

	/**
	 * Mileages are strings, and mileage_interval is stored on its own. This class never computes
	 * it from last_mileage and current_mileage, so callers must keep the three consistent.
	 */
	private String last_mileage;
	private String current_mileage;
	private String mileage_interval;
	private String logo_url;
	/**
	 * Starts with a capital letter, unlike every other field; its setter relies on that difference
	 * in case.
	 */
	private String Company_name;
	private String is_default;
	/**
	 * Identifiers such as mine_car_id and car_type_id are strings, so comparing two records must
	 * use equals rather than ==.
	 */
	private String mine_car_id;
	private String mine_car_name;
	private String mine_car_plate_num;
	/**
	 * Insurance, yearly examination, maintenance and licence dates are plain strings, so comparing
	 * or sorting them needs the caller to parse them first.
	 */
	private String insurance_date;
	private String year_examinate_date;
	private String car_brand_vin;
	private String car_type_id;
	private String car_producing_year;
	private String car_displacement;
	private String car_gearbox_type;
	private String car_engine_num;
	// 行障执照的有效期
	private String drive_license_date;
	// 车辆照片
	private String mine_car_image_url;
	private String money;
	private String fen;
	/**
	 * Primitive, so it reads false until set; its getter is isShowButton, following the boolean
	 * accessor convention.
	 */
	private boolean showButton;

	private String code;

	private String date;

	private String auto_code;

	private String sharer_id;

	/**
	 * Primitive int, so there is no unset state: it reads 0 until setIs_change is called.
	 */
	private int is_change;

	private String old_serial_no;

	private String sharer_data;

	public String getAction_code() {
		return action_code;
	}

	public void setAction_code(String action_code) {
		this.action_code = action_code;
	}

	/**
	 * May return null when no id was set; unboxing the result to long in that state throws
	 * NullPointerException.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getOld_serial_no() {
		return old_serial_no;
	}

	/**
	 * Stored independently of serial_no; setting one never changes the other.
	 */
	public void setOld_serial_no(String old_serial_no) {
		this.old_serial_no = old_serial_no;
	}

	public int getIs_change() {
		return is_change;
	}

	public void setIs_change(int is_change) {
		this.is_change = is_change;
	}

	/**
	 * Reads version_no, which is declared below these accessors; Java lets methods use a field
	 * declared later in the class.
	 */
	public String getVersion_no() {
		return version_no;
	}

	public void setVersion_no(String version_no) {
		this.version_no = version_no;
	}

	/**
	 * Its place among the methods has no effect on behaviour; it is an ordinary instance field
	 * like the others.
	 */
	private String version_no;

	public String getCar_sub_type_name() {
		return car_sub_type_name;
	}

	public void setCar_sub_type_name(String car_sub_type_name) {
		this.car_sub_type_name = car_sub_type_name;
	}

	public String getCar_series_id() {
		return car_series_id;
	}

	public void setCar_series_id(String car_series_id) {
		this.car_series_id = car_series_id;
	}

	public String getCar_series_name() {
		return car_series_name;
	}

	public void setCar_series_name(String car_series_name) {
		this.car_series_name = car_series_name;
	}

	public String getCar_sub_type_id() {
		return car_sub_type_id;
	}

	public void setCar_sub_type_id(String car_sub_type_id) {
		this.car_sub_type_id = car_sub_type_id;
	}

	public String getAuto_code() {
		return auto_code;
	}

	public void setAuto_code(String auto_code) {
		this.auto_code = auto_code;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFen() {
		return fen;
	}

	public void setFen(String fen) {
		this.fen = fen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getDrive_license_date() {
		return drive_license_date;
	}

	public void setDrive_license_date(String drive_license_date) {
		this.drive_license_date = drive_license_date;
	}

	public String getYear_examinate_date() {
		return year_examinate_date;
	}

	public void setYear_examinate_date(String year_examinate_date) {
		this.year_examinate_date = year_examinate_date;
	}

	public String getInsurance_date() {
		return insurance_date;
	}

	public void setInsurance_date(String insurance_date) {
		this.insurance_date = insurance_date;
	}

	public String getMaintain_date() {
		return maintain_date;
	}

	public void setMaintain_date(String maintain_date) {
		this.maintain_date = maintain_date;
	}

	public String getMine_car_image_url() {
		return mine_car_image_url;
	}

	public void setMine_car_image_url(String mine_car_image_url) {
		this.mine_car_image_url = mine_car_image_url;
	}

	public String getSerial_no() {
		return serial_no;
	}

	public void setSerial_no(String serial_no) {
		this.serial_no = serial_no;
	}

	public String getCar_engine_num() {
		return car_engine_num;
	}

	public void setCar_engine_num(String car_engine_num) {
		this.car_engine_num = car_engine_num;
	}

	public String getCar_gearbox_type() {
		return car_gearbox_type;
	}

	public void setCar_gearbox_type(String car_gearbox_type) {
		this.car_gearbox_type = car_gearbox_type;
	}

	public String getCar_displacement() {
		return car_displacement;
	}

	public void setCar_displacement(String car_displacement) {
		this.car_displacement = car_displacement;
	}

	public String getCar_producing_year() {
		return car_producing_year;
	}

	public void setCar_producing_year(String car_producing_year) {
		this.car_producing_year = car_producing_year;
	}

	public String getCar_brand_vin() {
		return car_brand_vin;
	}

	public void setCar_brand_vin(String car_brand_vin) {
		this.car_brand_vin = car_brand_vin;
	}

	public String getCar_type_id() {
		return car_type_id;
	}

	public void setCar_type_id(String car_type_id) {
		this.car_type_id = car_type_id;
	}

	public String getCar_code() {
		return car_code;
	}

	public void setCar_code(String car_code) {
		this.car_code = car_code;
	}

	public String getMine_car_plate_num() {
		return mine_car_plate_num;
	}

	public void setMine_car_plate_num(String mine_car_plate_num) {
		this.mine_car_plate_num = mine_car_plate_num;
	}

	public String getMine_car_name() {
		return mine_car_name;
	}

	public void setMine_car_name(String mine_car_name) {
		this.mine_car_name = mine_car_name;
	}

	public String getMine_car_id() {
		return mine_car_id;
	}

	public void setMine_car_id(String mine_car_id) {
		this.mine_car_id = mine_car_id;
	}

	public boolean isShowButton() {
		return showButton;
	}

	public void setShowButton(boolean showButton) {
		this.showButton = showButton;
	}

	public String getPub_id() {
		return pub_id;
	}

	public void setPub_id(String pub_id) {
		this.pub_id = pub_id;
	}

	public String getPub_name() {
		return pub_name;
	}

	public void setPub_name(String pub_name) {
		this.pub_name = pub_name;
	}

	public String getFull_image_url() {
		return full_image_url;
	}

	public void setFull_image_url(String full_image_url) {
		this.full_image_url = full_image_url;
	}

	public String getCompany_name() {
		return Company_name;
	}

	/**
	 * Assigns without this. because the field Company_name and the parameter company_name differ
	 * in case. If the parameter had the field's exact name, this line would assign the parameter
	 * to itself and leave the field unchanged.
	 */
	public void setCompany_name(String company_name) {
		Company_name = company_name;
	}

	public String getLast_mileage() {
		return last_mileage;
	}

	public void setLast_mileage(String last_mileage) {
		this.last_mileage = last_mileage;
	}

	public String getCurrent_mileage() {
		return current_mileage;
	}

	public void setCurrent_mileage(String current_mileage) {
		this.current_mileage = current_mileage;
	}

	public String getMileage_interval() {
		return mileage_interval;
	}

	public void setMileage_interval(String mileage_interval) {
		this.mileage_interval = mileage_interval;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getCar_brand_id() {
		return car_brand_id;
	}

	public void setCar_brand_id(String car_brand_id) {
		this.car_brand_id = car_brand_id;
	}

	public String getPub_url() {
		return pub_url;
	}

	public void setPub_url(String pub_url) {
		this.pub_url = pub_url;
	}

	public String getPub_signature() {
		return pub_signature;
	}

	public void setPub_signature(String pub_signature) {
		this.pub_signature = pub_signature;
	}

	public String getBuy_time() {
		return buy_time;
	}

	public void setBuy_time(String buy_time) {
		this.buy_time = buy_time;
	}

	public String getBuy_amount() {
		return buy_amount;
	}

	public void setBuy_amount(String buy_amount) {
		this.buy_amount = buy_amount;
	}

     public String getBelong() {
		return belong;
	}

	public void setBelong(String belong) {
		this.belong = belong;
	}

	public String getSharer_id() {
		return sharer_id;
	}

	public void setSharer_id(String sharer_id) {
		this.sharer_id = sharer_id;
	}
	/**
	 * Insurance id, name and phone are independent strings; nothing links them to insurance_date
	 * or checks that they are set together.
	 */
	private String insurance_id;
	private String insurance_name;
	private String insurance_phone;
	
	
	public String getInsurance_id() {
		return insurance_id;
	}

	public void setInsurance_id(String insurance_id) {
		this.insurance_id = insurance_id;
	}

	public String getInsurance_name() {
		return insurance_name;
	}

	public void setInsurance_name(String insurance_name) {
		this.insurance_name = insurance_name;
	}

	public String getInsurance_phone() {
		return insurance_phone;
	}

	public void setInsurance_phone(String insurance_phone) {
		this.insurance_phone = insurance_phone;
	}

	public String getBuy_unit() {
		return buy_unit;
	}

	public void setBuy_unit(String buy_unit) {
		this.buy_unit = buy_unit;
	}

	public String getBuy_unit_phone() {
		return buy_unit_phone;
	}

	public void setBuy_unit_phone(String buy_unit_phone) {
		this.buy_unit_phone = buy_unit_phone;
	}
	
	/**
	 * Declared next to its accessors, apart from the other pub_ fields; nothing keeps it in step
	 * with pub_id, pub_name, pub_url or pub_signature.
	 */
	private String pub_contact_phone;
	public String getPub_contact_phone() {
		return pub_contact_phone;
	}

	public void setPub_contact_phone(String pub_contact_phone) {
		this.pub_contact_phone = pub_contact_phone;
	}

	/**
	 * Returns the string exactly as set; its content is not parsed here, and sharer_id is held
	 * separately.
	 */
	public String getSharer_data() {
		return sharer_data;
	}

	public void setSharer_data(String sharer_data) {
		this.sharer_data = sharer_data;
	}
	
	public String getGolo_eye() {
		return golo_eye;
	}

	public void setGolo_eye(String golo_eye) {
		this.golo_eye = golo_eye;
	}

	
}

/*
 * Holds the parsed parts of a server JSON reply with code, msg and data keys. decode reads code
 * and msg, then places data into jsonObject, jsonArray or the data string according to its runtime
 * type. decodeString always takes data as a string. stateCode is filled only through its setter.
 * getMappedValue is a static lookup helper.
 */
package com.renvenix.golo.inspection.model;

import com.renvenix.golo.logger.GoloLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从服务器成功返回的状态，区别于返回的状态码。服务器成功返回的状态码。
 */
public class JSONMsg {
	/** 请求返回的状态码 */
	public static final String RESPONSE_CODE = "code";
	/** 请求返回的描述 */
	public static final String RESPONSE_MSG = "msg";
	/** 请求返回的数据 */
	public static final String RESPONSE_DATA = "data";

	public static final int ERROR_CODE_SUCC = 0;

	private JSONObject jsonObject;
	private JSONArray jsonArray;
	/** json返回的错误码 */
	private int code = -1;
	private String msg;
	private String data;
	/** 服务器返回的状态码 */
	private int stateCode;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public JSONArray getJsonArray() {
		return jsonArray;
	}

	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	/**
	 * 转化为json对象
	 * 
	 * @param jsonObject
	 * @throws org.json.JSONException
	 */
	public int decode(JSONObject jsonObject) throws JSONException {
		// A null reply returns -1 without touching any field. Otherwise the method returns 0
		// whatever the code value is, so callers must check getCode for success.
		if (jsonObject == null) {
			return -1;
		}
		GoloLog.d("response data:" + jsonObject.toString());

		code = jsonObject.getInt(RESPONSE_CODE);
		if (jsonObject.has(RESPONSE_MSG)) {
			msg = jsonObject.getString(RESPONSE_MSG);
		}
		// Skips data that is missing or equals the strings "null", "" or "[]". A parsed [] is a
		// JSONArray, not the string "[]", so {"code":0,"data":[]} still stores an empty JSONArray.
		// A JSON null, or a number parsed as Long or Double such as 1.5, matches no branch and is
		// dropped.
		if (jsonObject.has(RESPONSE_DATA) && !jsonObject.get(RESPONSE_DATA).equals("null") && !jsonObject.get(RESPONSE_DATA).equals("") && !jsonObject.get(RESPONSE_DATA).equals("[]")) {
			if (jsonObject.get(RESPONSE_DATA) instanceof JSONObject) {
				this.jsonObject = jsonObject.getJSONObject(RESPONSE_DATA);
			} else if (jsonObject.get(RESPONSE_DATA) instanceof JSONArray) {
				this.jsonArray = jsonObject.getJSONArray(RESPONSE_DATA);
			} else if (jsonObject.get(RESPONSE_DATA) instanceof String) {
				this.data = jsonObject.getString(RESPONSE_DATA);
			} else if (jsonObject.get(RESPONSE_DATA) instanceof Integer) {
				// Integers and booleans are kept as text, so 5 becomes "5" and true becomes
				// "true".
				this.data = jsonObject.getString(RESPONSE_DATA);
			} else if (jsonObject.get(RESPONSE_DATA) instanceof Boolean) {
				this.data = jsonObject.getString(RESPONSE_DATA);
			}
		}
		return 0;
	}

	/**
	 * Unlike decode, a null reply sets code to -1, and an object or array under data comes back as
	 * its JSON text through getString.
	 */
	public void decodeString(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			code = -1;
		} else {
			GoloLog.d("response data:" + jsonObject.toString());
			code = jsonObject.getInt(RESPONSE_CODE);
			if (jsonObject.has(RESPONSE_MSG)) {
				msg = jsonObject.getString(RESPONSE_MSG);
			}
			if (jsonObject.has(RESPONSE_DATA)) {
				data = jsonObject.getString(RESPONSE_DATA);
			}
		}
	}

	/**
	 * Returns null for a null object, a missing key or a JSON null alike, so callers cannot tell
	 * these apart.
	 */
	public static Object getMappedValue(JSONObject jsonObject, String name) throws JSONException {
		if (jsonObject == null || !jsonObject.has(name)) {
			return null;
		}
		return jsonObject.isNull(name) ? null : jsonObject.get(name);
	}
}

/*
 * Sends HTTP GET requests to one server endpoint, picking the server operation with the "action"
 * parameter, and reports each outcome to an OnRequestFinishListener as a code (0 on success,
 * non-zero on failure), a tag naming the method, and an optional result. One HttpUtils client,
 * held by a lazily created singleton, sends every request, and results arrive later in callbacks.
 * Requests are built in one of two ways: SignUtils.getSign(params) alone, or adding develop_id, a
 * time in seconds and a sign computed with GoloApplication.delevop_key, then joining the map with
 * createLinkString. The signed requests read GoloApplication.app_id, develop_id and delevop_key
 * when called. Some callbacks also store data: login saves the access pair, and getConfigParams
 * saves activation info.
 */
package com.zalmerel.plugin.logic;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.renvenix.golo.GoloApplication;
import com.renvenix.golo.inspection.model.CarCord;
import com.renvenix.golo.inspection.model.CarModel;
import com.renvenix.golo.inspection.model.CarSeries;
import com.renvenix.golo.inspection.model.ConfigBean;
import com.renvenix.golo.inspection.model.JSONMsg;
import com.renvenix.golo.inspection.tools.SharePreferenceUtils;
import com.renvenix.golo.inspection.tools.SignUtils;
import com.renvenix.golo.logger.GoloLog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有UI界面与服务器交互逻辑类
 */
public class RequestLogic {

    /**
     * Single shared instance, built on the first getInstance call and not replaced afterwards.
     */
    private static RequestLogic logic = null;
    /**
     * One client is reused by every request method; each send returns at once and its callback
     * later reports through the listener passed to that method.
     */
    private HttpUtils http;

    /**
     * 构造方法
     */
    private RequestLogic() {
        http = new HttpUtils();
    }

    /**
     * 获取单实例
     *
     * @return
     */
    public static synchronized RequestLogic getInstance() {
        // getInstance is synchronized, so two threads calling it together cannot both see null and
        // build two instances.
        if (logic == null) {
            logic = new RequestLogic();

        }
        return logic;
    }

    /**
     * 登录获取token
     *
     * @param listener
     */
    public void login(final OnRequestFinishListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "develop.reg_user");
        // In this form getSign takes only the map and its return value is used directly as the
        // whole query string, with no key, time or createLinkString step.
        String param = SignUtils.getSign(params);
        // onSuccess only means the HTTP exchange worked; whether the server accepted the call is
        // decided from the JSON code inside the body.
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONMsg msg = new JSONMsg();
                try {
                    msg.decode(new JSONObject(responseInfo.result));
                    // Any code other than ERROR_CODE_SUCC is reported as plain 1; the server's own
                    // code is not passed on.
                    if (JSONMsg.ERROR_CODE_SUCC != msg.getCode()) {
                        listener.onFinish(1, "login", null);
                    } else {
                        JSONObject content = msg.getJsonObject();
                        // A missing or empty content object still reports 0 but leaves the stored
                        // access id and token as they were.
                        if (content != null && content.length() > 0) {
                            // The listener is cast to Context to open preferences, so it must be a
                            // Context such as an Activity; otherwise the cast throws, the catch
                            // below reports 1, and nothing is saved.
                            SharePreferenceUtils utils = new SharePreferenceUtils((Context) listener);
                            utils.saveAccessData(content.getString("access_id"), content.getString("access_token"));
                            // The pair is kept both in preferences and in GoloApplication's static
                            // fields; the static copies last only as long as the process.
                            GoloApplication.access_id = content.getString("access_id");
                            GoloApplication.access_token = content.getString("access_token");
                        }
                        listener.onFinish(0, "login", null);
                    }
                } catch (Exception e) {
                    // Catching Exception, not only JSONException, also covers a failed Context
                    // cast or a missing access_id/access_token key; each ends as code 1.
                    e.printStackTrace();
                    listener.onFinish(1, "login", null);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GoloLog.e(s);
                listener.onFinish(1, "login", null);
            }
        });
    }

    /**
     * 释放连接器
     *
     * @param sn       连接器序列号
     * @param listener 回调函数
     */
    public void releaseConnector(String sn, final OnRequestFinishListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "product_service.cancel_mycar_register");
        params.put("develop_id", GoloApplication.develop_id);
        // Time is sent in whole seconds, e.g. 12345678 ms becomes 12345.
        long time = System.currentTimeMillis() / 1000;
        params.put("time", Long.toString(time));
        params.put("serial_no", sn);
        // The sign is computed before "sign" itself is put into the map, so it covers action,
        // develop_id, time and serial_no; putting sign first would change what is signed.
        String sign = SignUtils.getSign(GoloApplication.delevop_key, params);
        params.put("sign", sign);
        // createLinkString then joins every entry, the new sign included, into the text after "?".
        String param = SignUtils.createLinkString(params);
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONMsg msg = new JSONMsg();
                try {
                    msg.decode(new JSONObject(responseInfo.result));
                    if (JSONMsg.ERROR_CODE_SUCC == msg.getCode()) {
                        listener.onFinish(0, "releaseConnector", null);
                    } else {
                        listener.onFinish(1, "releaseConnector", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON ends here as code 1.
                    listener.onFinish(1, "releaseConnector", null);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure is reported as code 1.
                listener.onFinish(1, "releaseConnector", null);
            }
        });
    }

    /**
     * 绑定车辆成功并激活连接器
     *
     * @param sn       连接器序列号
     * @param pin      连接器PIN码
     * @param carCord  车辆共有信息
     * @param listener 回调函数
     */
    public void activateConnector(String sn, String pin, CarCord carCord, final OnRequestFinishListener
            listener) {
        Map<String, String> params = new HashMap<String, String>();
        // This request uses the unkeyed getSign(params) form; the vehicle fields come from
        // carCord, and code_id is filled from its car series id.
        params.put("action", "forjth.save_car_config");
        params.put("car_carcase_num", carCord.getCar_brand_vin());
        params.put("mine_car_plate_num", carCord.getMine_car_plate_num());
        params.put("code_id", carCord.getCar_series_id());
        params.put("car_type_id", carCord.getCar_type_id());
        params.put("car_producing_year", carCord.getCar_producing_year());
        params.put("car_displacement", carCord.getCar_displacement());
        params.put("car_gearbox_type", carCord.getCar_gearbox_type());
        params.put("serial_no", sn);
        params.put("password", pin);
        params.put("display_lan", "cn");
        String param = SignUtils.getSign(params);
        // Only spaces are rewritten as %20 here, e.g. a plate value "A 123" is sent as "A%20123".
        param = param.replaceAll(" ", "%20");
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Parsed as a plain JSONObject instead of through JSONMsg, so the "code" field
                    // is read directly.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    if (0 == jsonObject.getInt("code")) {
                        listener.onFinish(0, "activateConnector", null);
                    } else {
                        // A non-zero server code reaches the listener unchanged, e.g. a server
                        // code of 3 arrives as 3; only parse or network failures become 1.
                        listener.onFinish(jsonObject.getInt("code"), "activateConnector", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFinish(1, "activateConnector", null);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                GoloLog.e(s);
                listener.onFinish(1, "activateConnector", null);
            }
        });
    }

    /**
     * 获取车型列表
     *
     * @param brandId  品牌编号
     * @param listener 回调函数
     */
    public void getVehicleModels(String brandId, final OnRequestFinishListener listener) {
        // No signature or time is added; brandId is concatenated into the URL exactly as given.
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + "action=mine_car_service" +
                ".query_market_car_type&lan_id_or_name=cn&detailId=" + brandId, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONMsg msg = new JSONMsg();
                    try {
                        msg.decode(new JSONObject(responseInfo.result));
                        // list stays null when the response has no array, and the listener then
                        // gets code 0 with a null result; an empty array gives code 0 and an empty
                        // list.
                        List<CarModel> list = null;
                        JSONArray carArray = msg.getJsonArray();
                        if (carArray != null) {
                            list = new ArrayList<CarModel>();
                            for (int i = 0; i < carArray.length(); i++) {
                                JSONObject object = carArray.getJSONObject(i);
                                CarModel model = new CarModel();
                                // Each field is set only when the key exists and
                                // CommonUtils.isEmpty rejects it as empty; otherwise that setter
                                // is not called.
                                if (object.has("carType") && !CommonUtils.isEmpty(object.getString("carType"))) {
                                    model.setCarType(object
                                            .getString("carType"));
                                }
                                if (object.has("id") && !CommonUtils.isEmpty(object.getString("id"))) {
                                    model.setId(object.getString("id"));
                                }
                                if (object.has("diagCarModel")
                                        && !CommonUtils.isEmpty(object.getString("diagCarModel"))) {
                                    model.setDiagCarModel(object
                                            .getString("diagCarModel"));
                                }
                                if (object.has("detailName")
                                        && !CommonUtils.isEmpty(object.getString("detailName"))) {
                                    model.setDetailName(object.getString("detailName"));
                                }
                                if (object.has("lanId") && !CommonUtils.isEmpty(object.getString("lanId"))) {
                                    model.setLanId(object.getString("lanId"));
                                }
                                if (object.has("detailId")
                                        && !CommonUtils.isEmpty(object.getString("detailId"))) {
                                    model.setDetailId(object.getString("detailId"));
                                }
                                list.add(model);
                            }
                        }
                        // Code 0 is sent without checking the JSONMsg code, so a server error with
                        // no array still reports 0 with null.
                        listener.onFinish(0, "getVehicleModels", list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed entry anywhere in the array discards the whole list and
                        // reports code 1.
                        listener.onFinish(1, "getVehicleModels", null);
                    }
                } finally {

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GoloLog.e(s);
                listener.onFinish(1, "getVehicleModels", null);
            }
        });
    }

    /**
     * 查询厂商品牌Id
     *
     * @param listener 回调函数
     */
    public void getVehicleBrand(final OnRequestFinishListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "forjth.getbrandid");
        String param = SignUtils.getSign(params);
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONArray carArray = null;
                    try {
                        Log.e("品牌",responseInfo.result);
                        // The body is parsed as a bare JSON array, not through JSONMsg, so a body
                        // that is a JSON object throws JSONException and gives code 1.
                        carArray = new JSONArray(responseInfo.result);
                        if (carArray != null) {
                            List<CarSeries> list = new ArrayList<CarSeries>();
                            JSONArray array;

                            for (int i = 0; i < carArray.length(); i++) {
                                JSONObject object = carArray.getJSONObject(i);
                                CarSeries carSeries = new CarSeries();
                                if (object.has("autoCode")) {
                                    carSeries.setAutoCode(object.getString("autoCode"));
                                }
                                // carSeriesId and carSeriesName are read without has(), so an
                                // entry missing either throws and the whole response becomes code
                                // 1 with no partial list.
                                carSeries.setCarSeriesId(object.getString("carSeriesId"));
                                carSeries.setCarSeriesName(object.getString("carSeriesName"));
                                if(object.has("isHot"))
                                {
                                    carSeries.setIsHot(object.getInt("isHot"));
                                }

                                if(object.has("isAbroad"))
                                {
                                    carSeries.setIsAbroad(object.getInt("isAbroad"));
                                }
                                // A sub list is built only when the key exists, its text is not
                                // "[]" and it has at least one element; an entry with "subList":
                                // [] gets no sub list set.
                                if (object.has("subList") && !object.getString("subList").equals("[]") && object.getJSONArray
                                        ("subList").length() > 0) {

                                    // Children are read one level deep only: any subList inside a
                                    // child is not read.
                                    array = object.getJSONArray("subList");
                                    List<CarSeries> subList = new ArrayList<CarSeries>();
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject subObject = array.getJSONObject(j);
                                        CarSeries carList = new CarSeries();
                                        carList.setCarSeriesId(subObject.getString("carSeriesId"));
                                        carList.setCarSeriesName(subObject.getString("carSeriesName"));

                                        if(subObject.has("isHot"))
                                        {
                                            carList.setIsHot(subObject.getInt("isHot"));
                                        }

                                        if(subObject.has("isAbroad"))
                                        {
                                            carList.setIsAbroad(subObject.getInt("isAbroad"));
                                        }


                                        if (subObject.has("autoCode")) {
                                            carList.setAutoCode(subObject.getString("autoCode"));
                                        }
                                        subList.add(carList);
                                    }
                                    carSeries.setSubList(subList);
                                }
                                list.add(carSeries);
                            }
                            // The listener gets the top-level series, each with its children
                            // attached where present.
                            listener.onFinish(0, "getVehicleBrand", list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onFinish(1, "getVehicleBrand", null);
                    }
                } finally {

                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GoloLog.e(s);
                listener.onFinish(1, "getVehicleBrand", null);
            }
        });
    }

    /**
     * 根据序列号查询配置
     *
     * @param sn       序列号
     * @param listener 回调函数
     */
    public void getConfigParams(String sn, final OnRequestFinishListener listener, final Activity
            activity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "data_develop.get_car_eobd");
        params.put("app_id", GoloApplication.app_id);
        params.put("develop_id", GoloApplication.develop_id);
        params.put("serial_no", sn);
        // Time is again sent in whole seconds.
        params.put("time", Long.toString(System.currentTimeMillis() / 1000));

        // Signed over action, app_id, develop_id, serial_no and time, before sign is put into the
        // map.
        String sign = SignUtils.getSign(GoloApplication.delevop_key, params);
        params.put("sign", sign);

        String param = SignUtils.createLinkString(params);
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("responseInfo", responseInfo.result);
                JSONMsg msg = new JSONMsg();
                try {
                    msg.decode(new JSONObject(responseInfo.result));
                    // Only on success is the payload read; any other JSONMsg code is passed to the
                    // listener as is.
                    if (msg.getCode() == JSONMsg.ERROR_CODE_SUCC) {
                        JSONObject jsonObject = msg.getJsonObject();
                        // Preferences are opened with the activity passed in, so this call does
                        // not rely on the listener being a Context.
                        SharePreferenceUtils utils = new SharePreferenceUtils(activity);
                        // Fields missing from the response are saved and returned as empty strings
                        // rather than null.
                        String configId = "", obd_config = "", user_id = "", car_sign = "", obd_sign = "";
                        if (jsonObject.has("configId")) {
                            configId = jsonObject.getString("configId");
                        }
                        if (jsonObject.has("obd_config")) {
                            obd_config = jsonObject.getString("obd_config");
                        }
                        if (jsonObject.has("user_id")) {
                            user_id = jsonObject.getString("user_id");
                        }
                        if (jsonObject.has("sign")) {
                            // The response key "sign" is stored under the name car_sign, keeping
                            // it apart from obd_sign.
                            car_sign = jsonObject.getString("sign");
                        }
                        if (jsonObject.has("obd_sign")) {
                            obd_sign = jsonObject.getString("obd_sign");
                        }
                        // The same five values go to preferences and, in the same order, into the
                        // ConfigBean passed to the listener.
                        utils.saveConnectorActivateInfo(configId, obd_config, user_id, car_sign, obd_sign);
                        ConfigBean configBean = new ConfigBean(configId, obd_config, user_id, car_sign, obd_sign);
                        listener.onFinish(0, "getConfigParams", configBean);
                    } else {
                        listener.onFinish(msg.getCode(), "getConfigParams", null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body or a non-string field gives code 1 and nothing is saved.
                    listener.onFinish(1, "getConfigParams", null);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GoloLog.e(s);
                listener.onFinish(1, "getConfigParams", null);
            }
        });
    }

    /**
     * 查询车辆信息
     *
     * @param serialNo sn
     * @param listener
     */
    public void getCarInfo(String serialNo, final OnRequestFinishListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "data_develop.get_mine_car_info");
        params.put("app_id", GoloApplication.app_id);
        params.put("develop_id", GoloApplication.develop_id);
        params.put("serial_no", serialNo);
        params.put("time", Long.toString(System.currentTimeMillis() / 1000));

        String sign = SignUtils.getSign(GoloApplication.delevop_key, params);
        params.put("sign", sign);
        String param = SignUtils.createLinkString(params);
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                GoloLog.i("responseInfo查询车辆信息==" + responseInfo.result);
                // Nothing is parsed here: any HTTP success, whatever its JSON content, reports 0
                // with the raw body string, leaving decoding to the listener.
                listener.onFinish(0, "getCarInfo", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GoloLog.e(s);
                listener.onFinish(1, "getCarInfo", null);
            }
        });
    }

    /**
     * 根据序列号查询并下载sys.ini
     *
     * @param serialNo
     * @param listener
     */
    public void downloadSysIni(String serialNo, final OnRequestFinishListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "data_develop.get_config_info");
        params.put("app_id", GoloApplication.app_id);
        params.put("develop_id", GoloApplication.develop_id);
        // display_lan is part of the signed map, so it is covered by the sign like the other
        // fields.
        params.put("display_lan", "cn");
        params.put("serial_no", serialNo);
        params.put("time", Long.toString(System.currentTimeMillis() / 1000));

        String sign = SignUtils.getSign(GoloApplication.delevop_key, params);
        params.put("sign", sign);
        String param = SignUtils.createLinkString(params);
        http.send(HttpRequest.HttpMethod.GET, "http://api.example:8080/App/obdAndroid.do?" + param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONMsg msg = new JSONMsg();
                try {
                    msg.decode(new JSONObject(responseInfo.result));
                    // Two checks must both pass: the JSONMsg code must be ERROR_CODE_SUCC and the
                    // payload's own "code" must be 0.
                    if (msg.getCode() == JSONMsg.ERROR_CODE_SUCC) {
                        JSONObject jsonObject = msg.getJsonObject();
                        if (0 == jsonObject.getInt("code")) {
                            // With inner code 0, iniFileContent must be present; if it is missing
                            // getString throws and the catch reports 1.
                            String result = jsonObject.getString("iniFileContent");
                            listener.onFinish(0, "downloadSysIni", result);
                        } else {
                            // Either failed check gives plain 1; neither server code is passed on.
                            listener.onFinish(1, "downloadSysIni", null);
                        }
                    } else {
                        listener.onFinish(1, "downloadSysIni", null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFinish(1, "downloadSysIni", null);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure text is logged before code 1 is reported.
                GoloLog.e(s);
                listener.onFinish(1, "downloadSysIni", null);
            }
        });
    }

    /**
     * 网络请求结束后的接口
     */
    public interface OnRequestFinishListener {
        /**
         * 接口回调方法，网络请求结束时被调用
         *
         * @param code 响应码，请求成功时为0，请求失败时为非0
         * @param tag  区分哪一次请求
         * @param obj  相关结果
         */
        public void onFinish(int code, String tag, Object obj);
    }


}

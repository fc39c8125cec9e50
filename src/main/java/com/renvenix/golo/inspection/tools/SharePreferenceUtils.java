/*
 * Writes access credentials and connector activation fields into the private SharedPreferences
 * file named by NAME.
 */
package com.renvenix.golo.inspection.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存接入信息和连接器激活信息
 */
public class SharePreferenceUtils {
    /**
     * Public so other code, such as the tests, can open the same preferences file by name.
     */
    public static final String NAME = "golo_inspection";
    private final SharedPreferences preferences;

    public SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveAccessData(String access_id, String access_token) {
        // commit writes synchronously and blocks the calling thread until the file is saved; its
        // boolean result is ignored here.
        preferences.edit().putString("access_id", access_id).putString("access_token", access_token).commit();
    }

    public void saveConnectorActivateInfo(String configId, String obd_config, String user_id, String sign, String obd_sign) {
        preferences.edit().putString("configId", configId).putString("obd_config", obd_config)
                .putString("user_id", user_id).putString("sign", sign).putString("obd_sign", obd_sign).commit();
    }
}

package com.renvenix.golo;

import android.app.Application;

/**
 * The app's Application. Holds the developer account that requests are signed with and the access
 * data that RequestLogic.login obtains.
 */
public class GoloApplication extends Application {

    public static String app_id = "1001";
    public static String develop_id = "20160";
    public static String delevop_key = "d5c1f0a3b7e94e2a8c6b";
    public static String access_id;
    public static String access_token;
}

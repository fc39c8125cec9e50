package com.renvenix.golo.inspection.diag;
// PLACEHOLDER: to be written
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
public class DiagnoseService extends Service {
    public static boolean running = false;
    public static Handler handler;
    @Override public IBinder onBind(Intent intent) { return null; }
}

package com.renvenix.golo.bluetooth.activity;
// PLACEHOLDER: to be written
import android.app.Activity;
public class DeviceListActivity extends Activity {
}

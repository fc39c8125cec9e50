/*
 * Starts the Cordova host: runs the base activity setup, then loads the configured launch URL.
 */
package com.lanvaria.zhgappv1578677;

import android.os.Bundle;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);
    }
}

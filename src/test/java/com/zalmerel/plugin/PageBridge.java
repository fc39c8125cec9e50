package com.zalmerel.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.lanvaria.zhgappv1578677.MainActivity;

import org.apache.cordova.ExposedJsApi;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The page's side of the app: starts MainActivity and calls plugins as cordova.exec does. */
public class PageBridge {
    public static final String PAGE = "file:///android_asset/www/index.html";
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final WebView webView;
    private final ExposedJsApi api;
    private final int secret;
    private final StringBuilder received = new StringBuilder();
    private int callbackId;

    public PageBridge() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = (WebView) activity.findViewById(100); // the id CordovaActivity gives its WebView
        JsPromptResult result = new JsPromptResult(r -> { });
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, PAGE, "", "gap_init:0", result);
        secret = Integer.parseInt(result.getStringResult());
        api = (ExposedJsApi) shadowOf(webView).getJavascriptInterface("_cordovaNative");
    }

    /** Runs cordova.exec(service, action, [args]) and returns what reached the page at once. */
    public String exec(String service, String action, String argsJson) throws Exception {
        String r = api.exec(secret, service, action, service + (++callbackId), argsJson);
        if (r != null) {
            received.append(r);
        }
        return r;
    }

    /** Everything that has reached the page so far, after running the main looper. */
    public String received() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        String r = api.retrieveJsMessages(secret, false);
        if (r != null) {
            received.append(r);
        }
        return received.toString();
    }

    /** Waits up to ten seconds for the page to receive text. */
    public String await(String text) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L; // SystemClock stands still under Robolectric
        while (!received().contains(text) && System.nanoTime() < end) {
            Thread.sleep(20);
        }
        assertTrue("page did not receive " + text + " in: " + received, received().contains(text));
        return received.toString();
    }

    /** Forgets what the page has received so far. */
    public void clear() throws Exception {
        received();
        received.setLength(0);
    }
}

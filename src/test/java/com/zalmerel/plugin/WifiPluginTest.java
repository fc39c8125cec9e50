/*
 * Calls WifiPlugin actions through PageBridge and checks the Cordova messages and JavaScript calls
 * the page receives; each test uses its own serial.
 */
package com.zalmerel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiPluginTest {

    @Test
    public void queryGivesBackTheNameAndPasswordSet() throws Exception {
        PageBridge page = new PageBridge();
        page.exec("WifiPlugin", "update",
                "[{\"test_serial_no\":\"969490000201\",\"wifi_name\":\"myCar\",\"wifi_password\":\"pass1234\"}]");
        page.exec("WifiPlugin", "query", "[{\"test_serial_no\":\"969490000201\"}]");
        String r = page.received();
        // The update is the first exec, so its success carries callback id WifiPlugin1; the
        // query's answer arrives last as a JqueryWifiData call.
        assertTrue(r, r.contains("WifiPlugin1 s修改成功"));
        assertTrue(r, r.endsWith("JqueryWifiData({\"wifi_name\":\"myCar\",\"wifi_password\":\"pass1234\"})"));
    }

    @Test
    public void openSucceeds() throws Exception {
        PageBridge page = new PageBridge();
        page.exec("WifiPlugin", "open", "[{\"test_serial_no\":\"969490000202\"}]");
        String r = page.received();
        // S01 means success, keepCallback 0 and Cordova status 1 (OK).
        assertTrue(r, r.contains("S01 WifiPlugin1 s开放成功"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sleepTimeSetIsReadBackAndANonNumberFails() throws Exception {
        PageBridge page = new PageBridge();
        page.exec("WifiPlugin", "updateTime", "[{\"test_serial_no\":\"969490000203\",\"time\":\"30\"}]");
        page.exec("WifiPlugin", "queryTime", "[{\"test_serial_no\":\"969490000203\"}]");
        page.exec("WifiPlugin", "updateTime", "[{\"test_serial_no\":\"969490000203\",\"time\":\"abc\"}]");
        String r = page.received();
        assertTrue(r, r.contains("JqueryWifiTime({\"wifi_sleep_time\":\"30\"})"));
        // The non-numeric time fails on the third exec: F, keepCallback 0, status 9, which is
        // Cordova's ERROR.
        assertTrue(r, r.contains("F09 WifiPlugin3 s设置失败"));
    }
}

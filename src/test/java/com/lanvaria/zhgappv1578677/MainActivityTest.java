/*
 * Creates a PageBridge, checks that it loaded PageBridge.PAGE, and sends one exec to each of four
 * plugins. It then checks everything the page received. The Wi-Fi time update answers with a
 * failure text, and no reply tagged VehiclePlugin2 appears. A serial number containing ../ is
 * refused as invalid. InspectionStartPlugin answers with code 0 and calls fileIsExist(0).
 */
package com.lanvaria.zhgappv1578677;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zalmerel.plugin.PageBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThePageAndItsFourPlugins() throws Exception {
        PageBridge page = new PageBridge();
        assertEquals(PageBridge.PAGE, shadowOf(page.webView).getLastLoadedUrl());

        page.exec("WifiPlugin", "updateTime", "[{\"test_serial_no\":\"969490000036\",\"time\":\"x\"}]");
        page.exec("VehiclePlugin", "destroy", "[{\"test_serial_no\":\"969490000036\"}]");
        page.exec("InspectionConfigPlugin", "inspection_btn", "[{\"test_serial_no\":\"../x\"}]");
        page.exec("InspectionStartPlugin", "inspection_file", "[{\"test_serial_no\":\"none\",\"filePath\":\"\"}]");
        String received = page.received();
        assertTrue(received, received.contains("WifiPlugin1 s设置失败"));
        // a plugin missing from config.xml would answer "Class not found"
        assertFalse(received, received.contains("VehiclePlugin2"));
        assertTrue(received, received.contains("InspectionConfigPlugin3 sinvalid test_serial_no"));
        // (?s) lets . span lines; the reply for callback 4 must hold a JSON object whose code is
        // the string 0.
        assertTrue(received, received.matches("(?s).*F09 InspectionStartPlugin4 s\\{[^}]*\"code\":\"0\".*"));
        assertTrue(received, received.contains("JfileIsExist(0)"));
    }
}

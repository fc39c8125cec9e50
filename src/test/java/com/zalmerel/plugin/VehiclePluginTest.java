/*
 * Checks that VehiclePlugin's query keeps pushing JqueryshowVehicleDate calls to the page, each
 * reading different from the last, and that destroy stops them.
 */
package com.zalmerel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VehiclePluginTest {

    @Test
    public void queryStreamsChangingReadingsUntilDestroy() throws Exception {
        PageBridge page = new PageBridge();
        page.exec("VehiclePlugin", "query", "[{\"test_serial_no\":\"969490000301\"}]");
        // One second of Robolectric time; the split gives the text before plus two readings, so
        // three parts are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] readings = page.received().split("JqueryshowVehicleDate\\(");
        assertEquals(3, readings.length);
        assertNotEquals(readings[1], readings[2]);
        // The plugin is fetched through the activity's private appView field; onSuccess(null) must
        // not throw.
        CordovaWebView app = ReflectionHelpers.getField(page.activity, "appView");
        ((VehiclePlugin) app.getPluginManager().getPlugin("VehiclePlugin")).onSuccess(null); // an empty reply is skipped

        page.exec("VehiclePlugin", "destroy", "[{\"test_serial_no\":\"969490000301\"}]");
        page.clear();
        // Five more seconds after destroy must bring no readings.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(page.received().contains("queryshowVehicleDate"));
    }
}

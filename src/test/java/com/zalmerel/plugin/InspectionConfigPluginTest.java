/*
 * Runs InspectionConfigPlugin actions through PageBridge against the server that CloudServerRule
 * starts. It checks the files written to external storage and what the page receives. The download
 * tests first call downPre and wait until it stores configId in the golo_inspection preferences.
 * The archive, dpusys.ini and unpacked folder are compared with expected entries and with the
 * server's data.properties. The last test activates a connector through RequestLogic and expects
 * getcar_button to show the stored car in a dialog.
 */
package com.zalmerel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;

import com.renvenix.golo.inspection.model.CarCord;
import com.renvenix.golo.inspection.tools.SharePreferenceUtils;
import com.zalmerel.plugin.logic.RequestLogic;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InspectionConfigPluginTest {
    static final String SN = "969490000036";
    /**
     * The plugin arguments are a JSON array holding one object with the serial number.
     */
    static final String ARGS = "[{\"test_serial_no\":\"" + SN + "\"}]";
    static final String PLUGIN = "InspectionConfigPlugin";

    @Rule
    public CloudServerRule server = new CloudServerRule();

    @Test
    public void downPreThenGetparametersDownloadsTheConfigZip() throws Exception {
        PageBridge page = downPre();
        page.exec(PLUGIN, "getparameters", ARGS);
        String received = page.await("updateDownloadProgress1(\"下载成功\")");
        // (?s) lets . span lines; the progress value 100 must come before the success text for
        // download 1.
        assertTrue(received, received.matches("(?s).*updateDownloadProgress1\\(100\\).*updateDownloadProgress1\\(\"下载成功\"\\).*"));
        // The archive on disk must be the V12.20 configuration, read from its VERSION.INI entry.
        assertTrue(zipEntry("VERSION.INI").contains("Version=V12.20"));
        assertFalse(received, received.contains("Invalid action"));
    }

    @Test
    public void downloadConfigurationDownloadsTheEobdZip() throws Exception {
        PageBridge page = downPre();
        page.exec(PLUGIN, "download_configuration", ARGS);
        page.await("updateDownloadProgress2(\"下载成功\")");
        // This action writes to the same archive path, but its VERSION.INI names the EOBD vehicle.
        assertTrue(zipEntry("VERSION.INI").contains("Vehicle=EOBD"));
    }

    @Test
    public void downloadSysIniSavesTheServersIni() throws Exception {
        new PageBridge().exec(PLUGIN, "download_sys_ini", ARGS);
        File ini = new File(golo(), SN + "/CN/CR_VII/VEHICLES/EUROFORD/V12.20/dpusys.ini");
        // The ini is written asynchronously, so the test polls for the file before comparing its
        // contents.
        CloudServerRule.waitFor("no dpusys.ini", ini::exists);
        assertEquals(serverIni(), read(ini));
    }

    @Test
    public void unzipfileUnpacksAndCopiesTheIniThenInspectionBtnHandsTheFolderToThePage() throws Exception {
        PageBridge page = downPre();
        page.exec(PLUGIN, "getparameters", ARGS);
        page.await("updateDownloadProgress1(\"下载成功\")");
        page.exec(PLUGIN, "download_sys_ini", ARGS);
        File ini = new File(golo(), SN + "/CN/CR_VII/VEHICLES/EUROFORD/V12.20/dpusys.ini");
        CloudServerRule.waitFor("no dpusys.ini", ini::exists);

        page.exec(PLUGIN, "unzipfile_btn", ARGS);
        page.received();
        assertEquals("解压成功", ShadowToast.getTextOfLatestToast());
        // The folder is the serial number with CN appended directly, not a subfolder of it.
        File folder = new File(golo(), SN + "CN");
        assertTrue(read(new File(folder, "VERSION.INI")).contains("Version=V12.20"));
        // The copied dpusys.ini in the unpacked folder must match the server's ini text exactly.
        assertEquals(serverIni(), read(new File(folder, "dpusys.ini")));

        // a new start of the app finds the folder remembered
        PageBridge restarted = new PageBridge();
        restarted.exec(PLUGIN, "inspection_btn", ARGS);
        String received = restarted.await("updatefilePath(");
        // JSON escapes slashes as \/, so they are unescaped before the path, with its trailing
        // slash, is compared.
        assertTrue(received, received.replace("\\/", "/").contains("\"filePath\":\"" + folder + "/\""));
    }

    @Test
    public void getcarButtonShowsTheCarActivateConnectorStored() throws Exception {
        CarCord car = new CarCord();
        car.setCar_brand_vin("LFA12345678901234");
        car.setMine_car_plate_num("京A 12345");
        car.setCar_series_id("101");
        car.setCar_type_id("5001");
        CloudServerRule.Listener listener = new CloudServerRule.Listener();
        RequestLogic.getInstance().activateConnector(SN, "365812", car, listener);
        // next waits up to ten seconds for the answer; 0 is the success code expected.
        assertEquals(0, listener.next());

        new PageBridge().exec(PLUGIN, "getcar_button", ARGS);
        CloudServerRule.waitFor("no dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The dialog text must hold the plate number as a JSON field, together with the VIN.
        assertTrue(message, message.contains("\"mine_car_plate_num\":\"京A 12345\"") && message.contains("LFA12345678901234"));
    }

    private PageBridge downPre() throws Exception {
        PageBridge page = new PageBridge();
        page.exec(PLUGIN, "downPre", ARGS);
        SharedPreferences prefs = page.activity.getSharedPreferences(SharePreferenceUtils.NAME, 0);
        // Waiting for configId shows that downPre's request has finished before any download
        // action runs.
        CloudServerRule.waitFor("no config parameters", () -> prefs.contains("configId"));
        return page;
    }

    private static File golo() {
        return new File(Environment.getExternalStorageDirectory(), "renvenix/golo3");
    }

    private static String zipEntry(String name) throws Exception {
        try (ZipFile zip = new ZipFile(new File(golo(), SN + "/CN/ZIP/EUROFORD_V12_20_CN.ZIP"))) {
            return new String(zip.getInputStream(zip.getEntry(name)).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String serverIni() throws Exception {
        Properties data = new Properties();
        try (Reader in = new FileReader("stubs/server/data.properties", StandardCharsets.UTF_8)) {
            data.load(in);
        }
        // The expected ini is the server data entry keyed connector.<serial number>.ini.
        return data.getProperty("connector." + SN + ".ini");
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}

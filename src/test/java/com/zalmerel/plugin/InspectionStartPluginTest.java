/*
 * Drives InspectionStartPlugin through a real MainActivity page built by PageBridge, then checks
 * the text the page receives. Each test calls exec with a serial and a config folder. Robolectric
 * only records service starts, so tests that need a result build and start the queued
 * DiagnoseService themselves. setUp resets DiagEnter's static state before each test, and tearDown
 * destroys the activity and waits until the progress receiver is gone.
 */
package com.zalmerel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renvenix.golo.bluetooth.activity.DeviceListActivity;
import com.renvenix.golo.inspection.diag.DiagnoseService;
import com.renvenix.golo.inspection.interfaces.DiagCallBack;
import com.renvenix.golo.inspection.main.DiagEnter;
import com.renvenix.golo.inspection.utils.DiagSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class InspectionStartPluginTest {
    /**
     * Default serial; the inspection_file and Bluetooth tests pass serials of their own.
     */
    private static final String SN = "969490000036";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private PageBridge page;

    @Before
    public void setUp() {
        // On a device DiagnoseService's process exits after a run, so each run meets a fresh DiagEnter.
        DiagEnter.setCanStartDiag(true);
        // Statics keep their values between tests in the same Robolectric sandbox, so they are put
        // back to a known state before each page is built.
        DiagSettings.connectType = 0;
        // A socket left by the Bluetooth test would otherwise still be set on the shared DiagEnter
        // for the next run.
        DiagEnter.getInstance().setBluetoothSocket(null);
        app = RuntimeEnvironment.getApplication();
        page = new PageBridge();
    }

    @After
    public void tearDown() throws Exception {
        // page is null when a test has already called closePage, so the activity is not destroyed
        // twice.
        if (page != null) {
            closePage();
        }
    }

    /** The plugin's onDestroy cancels the run and unregisters the receiver (on a thread of its own). */
    private void closePage() throws Exception {
        page.controller.destroy();
        Intent progress = new Intent("com.golo3.action.Diagnose_Progress");
        // Polls up to 200 times 10 ms, about two seconds, because the receiver is removed on
        // another thread and may still be registered right after destroy.
        for (int i = 0; i < 200 && shadowOf(app).hasReceiverForIntent(progress); i++) {
            Thread.sleep(10);
        }
        assertFalse(shadowOf(app).hasReceiverForIntent(progress));
        page = null;
    }

    /**
     * Writes a dpusys.ini whose [Systems] section takes the given lines, each
     * SYSTEM=CODE:description;CODE:description, with an empty value for a system without faults.
     */
    private File config(String systems) throws Exception {
        File dir = tmp.newFolder();
        Files.write(new File(dir, "dpusys.ini").toPath(),
                ("[Vehicle]\nname=x\n[Systems]\n" + systems).getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    private void exec(String action, String sn, File dir) throws Exception {
        // Arguments go as a one-element JSON array, as cordova.exec sends them; a File made from
        // an empty string gives an empty filePath.
        page.exec("InspectionStartPlugin", action,
                "[{\"test_serial_no\":\"" + sn + "\",\"filePath\":\"" + dir + "\"}]");
    }

    /** Runs the page's action and the service it started, as Android would; returns the page's text. */
    private String run(String action, String sn, File dir) throws Exception {
        exec(action, sn, dir);
        // The plugin's startService is only recorded by Robolectric, so the test takes the intent
        // and runs the service's onCreate and onStartCommand itself.
        Intent it = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DiagnoseService.class, it).create().startCommand(0, 0);
        return page.await("updatetijianjieguo");
    }

    @Test
    public void inspectionStartBringsProgressThenTheFaults() throws Exception {
        // ENGINE lists two faults and ABS none, so the result should count 2 and give ABS an empty
        // fault list.
        String got = run("inspection_start", SN, config("ENGINE=P0300:失火;P0171:混合气过稀\nABS=\n"));
        // DynamicDepot.DiagnoseMain reports (i + 1) * 100 / systems for each system, so two
        // systems give 50 after the first and 100 after the second, both before the result.
        assertTrue(got, got.indexOf("updatetijianjindu(50)") < got.indexOf("updatetijianjindu(100)"));
        assertTrue(got, got.indexOf("updatetijianjindu(100)") < got.indexOf("updatetijianjieguo"));
        // The result JSON reaches the page as a string inside the JavaScript call, so its quotes
        // arrive as backslash-quote, written here as \\\".
        assertTrue(got, got.contains("\\\"faultCode\\\":\\\"P0171\\\",\\\"faultDescription\\\":\\\"混合气过稀\\\""));
        assertTrue(got, got.contains("\\\"systemName\\\":\\\"ABS\\\",\\\"faults\\\":[]"));
        assertTrue(got, got.contains("\\\"faultCount\\\":2"));
        assertFalse(got, got.contains("Invalid action"));
        // After the run, a dialog text still reaches the page as a progress call with the text
        // quoted, so the receiver outlives a finished run.
        DiagEnter.getInstance().diagShowDiaglog("请打开点火开关", 1);
        page.await("updatetijianjindu(\"请打开点火开关\")");
    }

    @Test
    public void oneKeyClearClearsTheFaults() throws Exception {
        // Both ENGINE faults are counted as cleared, mode 2 is reported, and the emptied fault
        // lists leave P0300 out of the result.
        String got = run("inspection_onekey_clear", SN, config("ENGINE=P0300:失火;P0171:混合气过稀\n"));
        assertTrue(got, got.contains("updatetijianjindu(100)"));
        assertTrue(got, got.contains("\\\"mode\\\":2"));
        assertTrue(got, got.contains("\\\"cleared\\\":2"));
        assertFalse(got, got.contains("P0300"));
    }

    @Test
    public void emptyFilePathOrMissingConfigBringsTheFailureText() throws Exception {
        // An empty path fails in the plugin before any service is started, so the failure text
        // arrives without a run.
        exec("inspection_start", SN, new File(""));
        assertTrue(page.await("updatetijianjieguo").contains("updatetijianjieguo({\"tijianjieguo\":\"体检参数存在空值"));
        // Drops the first answer so the next assertion only sees the second run.
        page.clear();
        // An empty folder has no dpusys.ini, so this time the service runs and the missing-config
        // failure comes back as the result.
        String got = run("inspection_start", SN, tmp.newFolder());
        assertTrue(got, got.contains("updatetijianjieguo({\"tijianjieguo\":\"体检配置文件不存在"));
    }

    @Test
    public void interruptLetsANewRunStartAndDestroyUnregisters() throws Exception {
        File dir = config("ENGINE=\n");
        // The service is never run here, so this run stays unfinished for the rest of the test.
        exec("inspection_start", SN, dir);
        assertNotNull(shadowOf(app).getNextStartedService());
        assertNotNull(shadowOf(app).getNextStoppedService()); // a start first stops an earlier run
        exec("inspection_start", SN, dir); // refused while the run goes on
        assertEquals(null, shadowOf(app).getNextStartedService());
        exec("inspection_interrup", SN, dir);
        assertEquals(DiagnoseService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After the interrupt the same start is accepted again.
        exec("inspection_start", SN, dir);
        assertNotNull(shadowOf(app).getNextStartedService());
        // Destroying mid-run must still unregister the receiver; closePage checks it and nulls
        // page.
        closePage();
    }

    @Test
    public void inspectionFileTellsWhetherDpusysIniIsThere() throws Exception {
        exec("inspection_file", "969490000099", tmp.getRoot());
        // The plugin answers 1 for this serial although filePath still points at the temp root, so
        // it looks in this folder under external storage.
        File ini = new File(Environment.getExternalStorageDirectory(),
                "renvenix/golo3/969490000099/CN/CR_VII/VEHICLES/EUROFORD/V12.20/dpusys.ini");
        // Both calls must return true, so a file left from an earlier run with this serial fails
        // here.
        assertTrue(ini.getParentFile().mkdirs() && ini.createNewFile());
        exec("inspection_file", "969490000099", tmp.getRoot());
        String got = page.received();
        assertTrue(got, got.contains("JfileIsExist(0)"));
        // S01 is Cordova's success message with keepCallback 0 and status 1 (OK);
        // InspectionStartPlugin2 is the callback id of the second exec, and s marks a string
        // payload.
        assertTrue(got, got.contains("S01 InspectionStartPlugin2 s{") && got.contains("JfileIsExist(1)"));
    }

    @Test
    public void bluetoothSerialRunsItsNextRunOverThePickedBox() throws Exception {
        File dir = config("ENGINE=P0300:失火\n");
        run("inspection_start", "966890000001", dir);
        DiagEnter.setCanStartDiag(true); // the service's process has restarted
        // One bonded device, so the picker shows a single entry at position 0.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        page.clear();
        exec("inspection_start", "966890000001", dir);
        // This time the start opens the device picker instead of the service.
        Intent pick = shadowOf(app).getNextStartedActivity();
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class, pick).setup().get();
        ListView lv = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        lv.performItemClick(null, 0, 0);
        Intent it = null;
        // Polls up to 500 times 10 ms, idling the main looper each time so posted callbacks run,
        // until the service start is recorded.
        for (int i = 0; i < 500 && it == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            it = shadowOf(app).getNextStartedService();
        }
        assertTrue(list.isFinishing());
        Robolectric.buildService(DiagnoseService.class, it).create().startCommand(0, 0);
        assertTrue(page.await("updatetijianjieguo").contains("P0300"));
        BluetoothSocket socket = DiagEnter.getInstance().getBluetoothSocket();
        // Robolectric's shadow socket keeps what was written to its output stream, so the bytes
        // sent to the box can be read back.
        byte[] sent = new byte[shadowOf(socket).getOutputStreamSink().available()];
        shadowOf(socket).getOutputStreamSink().read(sent);
        assertEquals("DIAG 1 966890000001\r\n", new String(sent, StandardCharsets.US_ASCII));
    }

    @Test
    public void guardReportsTimeoutWhenTheRunHangs() throws Exception {
        // A one-element array lets the anonymous callback hand the failure back to the test.
        final String[] failed = new String[1];
        DiagCallBack cb = new DiagCallBack() {
            public void diagSuccess(int s, String r) { }
            public void diagProgress(int p, String t, String c, int i) { }
            public void diagDialogDismiss() { }
            public void diagFailed(String reason, int code) { failed[0] = code + " " + reason; }
            public void diagDialogShow(String r, int f) { }
            public void diagBackPressed() { }
        };
        // The service gets no start command and is kept so the test can check that it stopped
        // itself.
        DiagnoseService service = Robolectric.buildService(DiagnoseService.class).create().get();
        // Starts a run that nothing completes, so only the guard can end it.
        DiagEnter.getInstance().startDiag(SN, tmp.getRoot().getPath(), cb, app, 1);
        DiagEnter.startGuardThread(1);
        Intent stopped = null;
        for (int i = 0; i < 300 && stopped == null; i++) {
            Thread.sleep(10);
            stopped = shadowOf(app).getNextStoppedService(); // by ServiceStopThread
        }
        assertEquals("16 体检超时，请重新体检", failed[0]);
        assertNotNull(stopped);
        // Runs the main looper so the service handles the message queued for it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isStoppedBySelf()); // message 9
    }
}

/*
 * Runs RequestLogic and DownloadLogic requests against the server CloudServerRule supplies and
 * checks the codes that reach the listeners, where 0 marks success. CloudServerRule.Listener gives
 * each answer's code through next() and keeps the answer's object in obj, while lambda and Handler
 * listeners are polled with waitFor. One test points the HTTP proxy port at an in-test server,
 * then at a closed port, to see how non-API answers and connection failures are reported.
 */
package com.zalmerel.plugin.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvenix.golo.GoloApplication;
import com.renvenix.golo.inspection.model.CarCord;
import com.renvenix.golo.inspection.model.CarModel;
import com.renvenix.golo.inspection.model.CarSeries;
import com.renvenix.golo.inspection.tools.SharePreferenceUtils;
import com.zalmerel.plugin.CloudServerRule;
import com.zalmerel.plugin.PageBridge;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestLogicTest {
    static final String SN = "969490000036";

    /**
     * Supplies the server the requests go to, plus the Listener and waitFor helpers.
     */
    @Rule
    public CloudServerRule server = new CloudServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void loginActivateReleaseBrandsAndModelsAnswerTheListener() throws Exception {
        RequestLogic logic = RequestLogic.getInstance();
        CloudServerRule.Listener listener = new CloudServerRule.Listener();
        // Login answers 0, and because this listener is a Context the token is also saved in its
        // shared preferences.
        logic.login(listener);
        assertEquals(0, listener.next());
        assertNotNull(GoloApplication.access_token);
        assertEquals(GoloApplication.access_token, listener.getSharedPreferences(SharePreferenceUtils.NAME, 0)
                .getString("access_token", null));

        CarCord car = new CarCord();
        car.setMine_car_plate_num("粤B 0K123");
        // Only the second activation code is accepted, so the first answer is nonzero and the
        // second 0.
        logic.activateConnector(SN, "000000", car, listener);
        assertNotEquals(0, listener.next());
        logic.activateConnector(SN, "365812", car, listener);
        assertEquals(0, listener.next());
        logic.releaseConnector(SN, listener);
        assertEquals(0, listener.next());

        logic.getVehicleBrand(listener);
        assertEquals(0, listener.next());
        // The brand list answer holds CarSeries objects; the first brand must have sub-series 101
        // and 102.
        CarSeries ford = ((List<CarSeries>) listener.obj).get(0);
        assertEquals("福特", ford.getCarSeriesName());
        assertEquals(Arrays.asList("101", "102"), Arrays.asList(ford.getSubList().get(0).getCarSeriesId(),
                ford.getSubList().get(1).getCarSeriesId()));
        // Models of sub-series 101; two are expected.
        logic.getVehicleModels("101", listener);
        assertEquals(0, listener.next());
        List<CarModel> models = (List<CarModel>) listener.obj;
        assertEquals(2, models.size());
        assertEquals("福克斯 两厢", models.get(0).getDetailName());
    }

    @Test
    public void getConfigParamsForAnUnknownSerialOrWithAWrongKeyReportsNonZero() throws Exception {
        PageBridge page = new PageBridge();
        CloudServerRule.Listener listener = new CloudServerRule.Listener();
        // An unknown serial gives a nonzero code.
        RequestLogic.getInstance().getConfigParams("000000000000", listener, page.activity);
        assertNotEquals(0, listener.next());

        String key = GoloApplication.delevop_key;
        // The static key is swapped for a wrong one and restored in finally, since it would
        // otherwise stay set for later tests.
        GoloApplication.delevop_key = "0123456789abcdef0123";
        try {
            RequestLogic.getInstance().getConfigParams(SN, listener, page.activity);
            assertNotEquals(0, listener.next());
        } finally {
            GoloApplication.delevop_key = key;
        }
    }

    @Test
    public void answersThatAreNotTheApisOrNoAnswerStillReachTheListener() throws Exception {
        RequestLogic logic = RequestLogic.getInstance();
        List<Integer> codes = new ArrayList<>();
        RequestLogic.OnRequestFinishListener record = (code, tag, obj) -> codes.add(code);
        logic.login(record); // a listener that is no Context: no tokens saved
        CloudServerRule.waitFor("login did not answer", () -> codes.size() == 1);

        // Port 0 lets the system pick a free loopback port.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        portal.createContext("/", exchange -> { // a network that answers every request with its own page
            byte[] page = "<html>请登录</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        portal.start();
        // Pointing http.proxyPort at the portal makes the next requests get its HTML page instead
        // of the API's JSON.
        System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
        logic.activateConnector(SN, "365812", new CarCord(), record);
        CloudServerRule.waitFor("activateConnector did not answer", () -> codes.size() == 2);
        logic.downloadSysIni(SN, record);
        CloudServerRule.waitFor("downloadSysIni did not answer", () -> codes.size() == 3);
        // After stop nothing listens on the proxy port, so getCarInfo cannot connect.
        portal.stop(0);
        logic.getCarInfo(SN, record); // nothing listens on the port now
        CloudServerRule.waitFor("getCarInfo did not answer", () -> codes.size() == 4);
        // Every answer, the login one included, reaches the listener with code 1.
        assertEquals(Arrays.asList(1, 1, 1, 1), codes);
    }

    @Test
    public void downloadCentreRefusesASignItDidNotIssue() throws Exception {
        List<Integer> reported = new ArrayList<>();
        // Records arg1 of each message the download posts.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reported.add(msg.arg1);
            }
        };
        DownloadLogic.getInstance().downloadConfigFile("880301", "20180", SN, "0123456789abcdef0123456789abcdef", handler);
        CloudServerRule.waitFor("no failure", () -> reported.size() == 2);
        assertEquals(Arrays.asList(3, 1), reported); // onStart, then onFailure
        // The refused download must leave no zip for this serial.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "renvenix/golo3/" + SN + "/CN/ZIP/EUROFORD_V12_20_CN.ZIP").exists());
    }
}

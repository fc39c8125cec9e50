package com.zalmerel.plugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import com.zalmerel.plugin.logic.RequestLogic;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server as the README does (java stubs/server/CloudServer.java 0) and points the JVM's HTTP proxy at it. */
public class CloudServerRule extends ExternalResource {
    private Process server;

    @Override
    protected void before() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/CloudServer.java", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertNotNull("the server did not start", port);
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", port.trim());
    }

    @Override
    protected void after() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.destroy();
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue(what, System.nanoTime() < end);
            Thread.sleep(20);
        }
    }

    /** A RequestLogic listener that is also a Context (login needs one); keeps the last answer. */
    public static class Listener extends ContextWrapper implements RequestLogic.OnRequestFinishListener {
        private Integer code;
        public Object obj;

        public Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onFinish(int code, String tag, Object obj) {
            this.code = code;
            this.obj = obj;
        }

        /** Waits for the next answer and returns its code. */
        public int next() throws InterruptedException {
            waitFor("no answer from RequestLogic", () -> code != null);
            int c = code;
            code = null;
            return c;
        }
    }
}

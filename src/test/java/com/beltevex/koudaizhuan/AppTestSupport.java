/*
 * Base for the Robolectric tests. Before each test it starts a local HTTP server and sets the
 * JVM-wide proxy properties to its port, so the app's plain HTTP requests reach that server. It
 * also grants the phone-state permission and gives the shadow telephony manager a known device id,
 * which subclasses compare against. After each test the server is stopped, and waitFor lets tests
 * await background work.
 */
package com.beltevex.koudaizhuan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** Starts the stand-in server, points the app's fixed host at it and sets up the device. */
public abstract class AppTestSupport {

    protected static final String DEVICE_ID = "860000000000042";
    protected Application app;
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new StandInServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        // server.start returns the port that the proxy setting points to.
        System.setProperty("http.proxyPort", String.valueOf(server.start()));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling the main looper first runs callbacks posted from background threads, so
            // results delivered to the main thread can satisfy the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // The deadline is checked only after the condition, so a condition that holds on the
            // last poll still passes.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}

/*
 * Checks TaskMonitor.checkLogin, which reports a monitoring state for the device id to WALL
 * depending on whether the wall_monitor preferences hold an entry for that id. The first test
 * walks through state 0 when the entry is present, and state 1 limited to one report per minute of
 * main-looper time. It also covers the finished-task callback with its toast and stored notice,
 * and state 2, sent once, after the entry is removed. The second test shows an answer with
 * isDelete removing the entry.
 */
package com.eldatia.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldatia.wall.bean.AtnRecord;
import com.eldatia.wall.manager.TaskMonitor;
import com.eldatia.wall.storage.AtnDao;
import com.eldatia.wall.util.DeviceIdUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskMonitorTest extends WallTestSupport {

    /**
     * Every monitoring report WALL received, in arrival order.
     */
    private List<StandInServer.Request> reports() {
        return WALL.requests("/integralWall/v1/monitoring.shtml");
    }

    @Test
    public void checkLoginReportsStatesZeroOneTwoThrottledToOneAMinute() throws Exception {
        // Gives the shadow TelephonyManager a fixed device id before the id used as the preference
        // key is read.
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("867530900000001");
        String id = DeviceIdUtils.getDeviceId(app);
        TaskMonitor monitor = TaskMonitor.getInstance();
        final List<Object> finished = new ArrayList<Object>();
        // Each finished-task payload handed to the listener is kept here.
        monitor.setListener(finished::add);

        monitor.checkLogin(app); // no store entry: nothing is reported
        // Running queued main-looper work gives any report a chance to go out before the check
        // that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports().isEmpty());

        app.getSharedPreferences("wall_monitor", 0).edit().putBoolean(id, true).commit();
        monitor.checkLogin(app); // entry present: state 0 and a session
        waitFor(() -> reports().size() == 1);
        assertEquals("0", reports().get(0).form.get("type"));
        assertEquals(id, reports().get(0).form.get("userId"));
        waitFor(() -> record(id, "result") != null); // the session report
        assertEquals(Integer.valueOf(0), record(id, "result"));

        // Both calls fall within 30 seconds of looper time after the state-0 report. The 300 ms
        // real sleep lets any stray report arrive before the count is checked.
        monitor.checkLogin(app); // state 1 within a minute of the last report: not sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        monitor.checkLogin(app);
        Thread.sleep(300);
        assertEquals(1, reports().size());

        // 30 plus 31 seconds of looper time puts the next call past the one-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        monitor.checkLogin(app); // state 1: the task is finished
        waitFor(() -> !finished.isEmpty());
        assertEquals("1", reports().get(1).form.get("type"));
        // The payload is JSON text whose remainingPoints is 10.
        assertEquals(10, new JSONObject((String) finished.get(0)).getInt("remainingPoints"));
        assertEquals("任务已完成", ShadowToast.getTextOfLatestToast());
        // The stored notice carries the device id, the task name, the points and the unit from the
        // answer.
        AtnRecord notice = new AtnDao(app).queryAll().get(0);
        assertEquals(id, notice.name);
        assertEquals("在线任务", notice.atn);
        assertEquals(10, notice.arp);
        assertEquals("金币", notice.pu);

        app.getSharedPreferences("wall_monitor", 0).edit().remove(id).commit();
        monitor.checkLogin(app); // entry gone: state 2 once, not throttled
        waitFor(() -> reports().size() == 3);
        assertEquals("2", reports().get(2).form.get("type"));
        // A second call without the entry must not send state 2 again.
        monitor.checkLogin(app);
        Thread.sleep(300);
        assertEquals(3, reports().size());
        // Detaches the collecting listener from the monitor.
        monitor.clearListener();
    }

    @Test
    public void monitorCallbackDeletesTheEntryWhenTheServerSaysSo() throws Exception {
        String id = DeviceIdUtils.getDeviceId(app);
        app.getSharedPreferences("wall_monitor", 0).edit().putBoolean(id, true).commit();
        TaskMonitor.getInstance().checkLogin(app);
        waitFor(() -> reports().size() == 1);
        app.getSharedPreferences("wall_monitor", 0).edit().remove(id).commit();
        TaskMonitor.getInstance().checkLogin(app); // state 2, answered with isDelete 1
        // The entry is put back at once, so the wait ends only when the isDelete answer removes
        // it; this ties the deletion to the server callback rather than to the earlier removal.
        app.getSharedPreferences("wall_monitor", 0).edit().putBoolean(id, true).commit();
        waitFor(() -> !app.getSharedPreferences("wall_monitor", 0).contains(id));
        // No task finished here, so no notice is saved and no toast is shown.
        assertTrue("no finished task, no notice", new AtnDao(app).queryAll().isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

/*
 * Exercises ApiRequests against the local wall server WALL: the init report, awarding, changing
 * and querying points, task submit, share and feedback, and two builders that return request text
 * without sending. The sending calls complete asynchronously, so each test waits on a side effect
 * before asserting, such as a preference key, a listener call, a toast or a task record. Server
 * answers are steered through WALL's fields wallVersion, blockedPackages and brokenAnswer. Results
 * are read back from default preferences, PrefsHelper and the tr table through record.
 */
package com.eldatia.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.eldatia.wall.app.PrefsHelper;
import com.eldatia.wall.manager.ApiRequests;
import com.eldatia.wall.manager.PointsChangeManager;
import com.eldatia.wall.manager.ResponseCallback;
import com.eldatia.wall.util.DeviceIdUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest extends WallTestSupport {

    /**
     * Removing a_rs first makes the wait end only on this call's answer, not on a stored earlier
     * one. The final idle runs main-looper work such as showing the update dialog.
     */
    private void report(Activity activity) throws Exception {
        prefs().edit().remove("a_rs").commit();
        ApiRequests.requestReport(activity, "imsi-1", "dev-1");
        waitFor(() -> prefs().contains("a_rs"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void reportStoresTheFlagsAndShowsTheUpdateDialogOnlyWhenValidAndBothFlagsAreSet() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        report(activity);
        // The first recorded init request's form, read as JSON, must carry the two ids passed in
        // and the unique client id.
        JSONObject sent = new JSONObject(WALL.requests("/integralWall/v1/init.shtml").get(0).form);
        assertEquals("imsi-1", sent.getString("imsi"));
        assertEquals("dev-1", sent.getString("deviceId"));
        assertEquals(DeviceIdUtil.getUniqueId(app), sent.getString("clientId"));
        // With the server's default answer, the stored app version and the a_uv, a_u and a_rs
        // flags all read 1, and the dialog names version 2.0.
        assertEquals(1, PrefsHelper.getInstance(app).getAppVersion());
        assertEquals(1, prefs().getInt("a_uv", -1));
        assertEquals(1, prefs().getInt("a_u", -1));
        assertEquals(1, prefs().getInt("a_rs", -1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("更新应用新版本 : 2.0", shadowOf(dialog).getMessage());
        dialog.dismiss();

        // The update flag a_u must come back as 0.
        WALL.wallVersion = 1; // no newer version: both update flags 0
        report(activity);
        assertEquals(0, prefs().getInt("a_u", -1));
        // The latest dialog is still the one dismissed above, so a false isShowing means no new
        // dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        WALL.wallVersion = 2;
        // With this answer the stored version becomes 2 and a_u stays 1, yet no dialog appears,
        // because the valid value is not the one that allows it.
        WALL.blockedPackages.add(app.getPackageName()); // valid 2
        report(activity);
        assertEquals(2, PrefsHelper.getInstance(app).getAppVersion());
        assertEquals(1, prefs().getInt("a_u", -1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        WALL.blockedPackages.clear();

        activity.finish(); // the next screen reports: its dialog is built on that screen
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        report(next);
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertSame(next, owner);
    }

    @Test
    public void pointsAreStoredAndListenersToldAndErrType50Toasts() throws Exception {
        report(Robolectric.buildActivity(Activity.class).setup().get());
        final List<Object> told = new ArrayList<Object>();
        // Each value handed to the listener is kept in order, so told.size() counts listener
        // calls.
        ResponseCallback listener = told::add;
        PointsChangeManager.getinstance().addListener(listener);
        try {
            // Awarding 30 must reach the listener as 30, be stored under a_tp and in PrefsHelper,
            // and set the publish id from the answer.
            ApiRequests.requestAward(app, 30);
            waitFor(() -> told.size() == 1);
            assertEquals(30, told.get(0));
            assertEquals(30, prefs().getInt("a_tp", -1));
            assertEquals(30, PrefsHelper.getInstance(app).getRewardPoints());
            assertEquals("金币", PrefsHelper.getInstance(app).getPublishId());

            // The first change tells the listener 0 and moves the 30 points to a_cp.
            ApiRequests.requestChange(app);
            waitFor(() -> told.size() == 2);
            assertEquals(0, told.get(1));
            assertEquals(30, prefs().getInt("a_cp", -1));

            // The second change finds nothing left to exchange; the error answer shows a toast
            // instead of reaching listeners.
            ApiRequests.requestChange(app);
            waitFor(() -> "没有可兑换的积分".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("an error answer tells no listener", 2, told.size());

            ApiRequests.requestPoints(app, 1);
            waitFor(() -> told.size() == 3);
            assertEquals(0, told.get(2));
        } finally {
            // PointsChangeManager is not among the singletons WallTestSupport resets before each
            // test, so the listener is removed here even when an assertion fails.
            PointsChangeManager.getinstance().removeListener(listener);
        }
    }

    @Test
    public void submitShareAndFeedbackUpdateTheTaskRecords() throws Exception {
        // Submitting stores a "started" record of 0 for the task and moves the server's state for
        // it to started.
        ApiRequests.requestSubmit(app, "t1");
        waitFor(() -> record("t1", "started") != null);
        assertEquals(Integer.valueOf(0), record("t1", "started"));
        assertEquals("started", WALL.taskStates.get("t1"));

        // Sharing records "stopped" locally and marks the task finished on the server.
        ApiRequests.requestShare(app, "t1");
        waitFor(() -> record("t1", "stopped") != null);
        assertEquals("finished", WALL.taskStates.get("t1"));

        // The pending-uninstall flag is set so the test can check that a successful feedback
        // clears it.
        app.getSharedPreferences("wall_pending_uninstall", 0).edit().putBoolean("t1", true).commit();
        ApiRequests.requestFeedback(app, "t1"); // isSucess "0"
        waitFor(() -> record("t1", "result") != null);
        assertEquals(Integer.valueOf(0), record("t1", "reported"));
        assertEquals(Integer.valueOf(0), record("t1", "result"));
        // A successful feedback deletes the task's "started" record.
        assertNull("cleared", record("t1", "started"));
        assertFalse(app.getSharedPreferences("wall_pending_uninstall", 0).contains("t1"));

        ApiRequests.requestFeedback(app, "t2"); // an unfinished task: isSucess 1
        waitFor(() -> record("t2", "result") != null);
        assertEquals(Integer.valueOf(1), record("t2", "reported"));
        assertEquals(Integer.valueOf(1), record("t2", "result"));

        // A non-JSON answer still records "reported" as 1 but stores no "result".
        WALL.brokenAnswer = "<html>busy</html>";
        ApiRequests.requestFeedback(app, "t3");
        waitFor(() -> record("t3", "reported") != null);
        assertEquals(Integer.valueOf(1), record("t3", "reported"));
        assertNull(record("t3", "result"));
    }

    @Test
    public void userInfoAndSignReturnTheBuiltRequestText() throws Exception {
        PrefsHelper.getInstance(app).setPhoneFlag("imsi-9");
        PrefsHelper.getInstance(app).setUserFlag("dev-9");
        // requestUserInfo returns the built JSON text: uid holds the user flag, token holds the
        // phone flag, and clientId holds the unique id.
        JSONObject info = new JSONObject(ApiRequests.requestUserInfo(app));
        assertEquals("dev-9", info.getString("uid"));
        assertEquals("imsi-9", info.getString("token"));
        assertEquals(DeviceIdUtil.getUniqueId(app), info.getString("clientId"));

        JSONObject sign = new JSONObject(ApiRequests.requestSign(app, "t5", "ev-3", 2));
        // The second argument goes out as date, and the numeric type as the string "2".
        assertEquals("ev-3", sign.getString("date"));
        assertEquals("2", sign.getString("type"));
        assertEquals("t5", sign.getString("taskNo"));
        // WALL.requests is cleared before each test, so an empty list proves neither builder sent
        // anything.
        assertTrue(WALL.requests.isEmpty());
    }
}

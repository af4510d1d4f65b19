/*
 * Checks, under Robolectric, that CoreService shows a toast once its tick counter reaches 60 and
 * drops its timer when destroyed, and that the app's two broadcast receivers accept their intents.
 * The first test fakes a running task through the shadow ActivityManager before it starts the
 * service. It then drives the main looper in real time until the counter reaches 60 or forty
 * seconds pass. The second test checks the receiver registration for one action and reads back the
 * log line that ScoreReciver writes.
 */
package com.beltevex.koudaizhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesAndReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coreServiceToastsOnTheSixtiethTickAndStopsWhenDestroyed() throws Exception {
        // The service is created before any task list is set on the shadow ActivityManager, and
        // check_application must then report false.
        assertFalse("no running task", Robolectric.buildService(CoreService.class).create().get().check_application());
        // A single fake task with MainActivity on top gives check_application a running task to
        // find while the started service ticks.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, "com.beltevex.koudaizhuan.activity.MainActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

        ServiceController<CoreService> controller = Robolectric.buildService(CoreService.class,
                new Intent("com.android.CoreService")).create().startCommand(0, 1);
        CoreService service = controller.get();
        // This is a forty-second wall-clock cap, so a counter that never reaches 60 ends the loop
        // instead of hanging, and the assertion after the loop then fails.
        long deadline = System.currentTimeMillis() + 40000;
        while (service.count < 60 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            // Each pass sleeps 100 ms of real time and then runs whatever is queued on the main
            // looper, so work the service posts there gets executed.
            shadowOf(Looper.getMainLooper()).idle();
            // No toast may appear on any pass before the counter reaches 60.
            if (service.count < 60) assertNull(ShadowToast.getTextOfLatestToast());
        }
        assertEquals("时间到", ShadowToast.getTextOfLatestToast());

        controller.destroy();
        // Destroying through the controller must leave the service's timer field null.
        assertNull(service.timer);
    }

    @Test
    public void receiversTakeTheirBroadcasts() {
        // The app must declare a receiver for com.ZMAD.result. The direct onReceive call below
        // only has to complete without throwing.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("com.ZMAD.result")));
        new ZMReceiver().onReceive(app, new Intent("com.ZMAD.result"));

        new ScoreReciver().onReceive(app, new Intent().putExtra("content", "score=30"));
        // The first entry under this tag is the intent's content extra with "result=" in front.
        assertEquals("result=score=30", ShadowLog.getLogsForTag("====BroadCastReceiver").get(0).msg);
    }
}

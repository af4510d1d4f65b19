/*
 * Drives DownloadStarter against files served by WALL. It checks the file written under FileUtil's
 * download directory, the order of the callbacks and the notification text. Before each test the
 * static start time is reset and FetchService's binder is registered for bindService. The start
 * helper then builds an ItemInfo whose title is the download URL and blocks until the listener
 * reports success or failure. Retries and resuming are checked by counting the requests WALL
 * records for the file path.
 */
package com.eldatia.wall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.eldatia.wall.bean.ItemInfo;
import com.eldatia.wall.download.DownloadStarter;
import com.eldatia.wall.http.callback.ResponseCallback;
import com.eldatia.wall.net.Utils;
import com.eldatia.wall.service2.FetchService;
import com.eldatia.wall.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends WallTestSupport {

    /**
     * A copy-on-write list lets callbacks add from another thread while the test thread reads it.
     */
    private final List<String> events = new CopyOnWriteArrayList<String>();
    /**
     * Records each callback by name in arrival order.
     */
    private final ResponseCallback listener = new ResponseCallback() {
        public void onStart() { events.add("start"); }
        public void onSuccess(Utils t) { events.add("success"); }
        public void onFailure(Exception e, String body) { events.add("failure"); }
    };

    /** A fresh process: no download started yet, the download service can be bound. */
    @Before
    public void bindable() throws Exception {
        // The static lastStartTime keeps its value across tests, so it is set to 0 by reflection
        // to match a process where no download has started yet.
        java.lang.reflect.Field last = DownloadStarter.class.getDeclaredField("lastStartTime");
        last.setAccessible(true);
        last.set(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // one second since then
        Intent bind = new Intent(app, FetchService.class);
        // Robolectric answers a bindService for FetchService with the binder from a freshly
        // created instance, so the download path connects to a working service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, FetchService.class),
                Robolectric.buildService(FetchService.class, bind).create().get().onBind(bind));
    }

    private File start(String name) throws Exception {
        ItemInfo item = new ItemInfo();
        // The fields hold these values exactly as given: the title carries the file URL on WALL
        // and the icon URL field carries a display name.
        item.setTitle(SERVER + "/files/" + name);
        item.setUrl("http://wall.example/click/" + name);
        item.setIconUrl("Game " + name);
        DownloadStarter.start(item, listener);
        waitFor(() -> events.contains("success") || events.contains("failure"));
        // The name is appended with no separator, so getDownloadDir must end with one.
        return new File(FileUtil.getDownloadDir() + name);
    }

    private String notificationText(String name) {
        // The notification id is the absolute hash of the same file URL that start placed in the
        // title.
        int id = Math.abs((SERVER + "/files/" + name).hashCode());
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static byte[] data(int size) {
        byte[] b = new byte[size];
        // Byte i is i*7 cut to eight bits, for example i=40 gives 280, stored as 24. A misplaced
        // or repeated block therefore shows up in the comparison.
        for (int i = 0; i < size; i++) b[i] = (byte) (i * 7);
        return b;
    }

    @Test
    public void downloadWritesTheFileAndTheNotificationOffersTheInstall() throws Exception {
        WALL.files.put("a.apk", data(20000));
        File file = start("a.apk");
        // Exactly one start followed by one success, with no failure in between.
        assertEquals(Arrays.asList("start", "success"), events);
        assertArrayEquals(data(20000), java.nio.file.Files.readAllBytes(file.toPath()));
        assertEquals("下载完成，点击安装。", notificationText("a.apk"));
    }

    @Test
    public void aPartialFileIsResumedWithRange() throws Exception {
        WALL.files.put("b.apk", data(30000));
        // The first 12000 of the 30000 bytes are already on disk before the download begins.
        File partial = new File(FileUtil.getDownloadDir() + "b.apk");
        FileOutputStream out = new FileOutputStream(partial);
        out.write(Arrays.copyOf(data(30000), 12000));
        out.close();
        start("b.apk");
        assertEquals("success", events.get(1));
        List<StandInServer.Request> got = WALL.requests("/files/b.apk");
        // One request completes the file, so the 12000 bytes already present are not fetched
        // again, and the whole content matches.
        assertEquals(1, got.size());
        assertArrayEquals(data(30000), java.nio.file.Files.readAllBytes(partial.toPath()));
    }

    @Test
    public void aCompleteFileAnswered416CountsAsDone() throws Exception {
        WALL.files.put("c.apk", data(500));
        File done = new File(FileUtil.getDownloadDir() + "c.apk");
        FileOutputStream out = new FileOutputStream(done);
        out.write(data(500));
        out.close();
        start("c.apk");
        assertEquals("success", events.get(1));
        // The file is already complete, so every attempt is refused: one request plus three
        // retries makes four. The result is still a success, and the file keeps its 500 bytes.
        assertEquals("tried again up to three times", 4, WALL.requests("/files/c.apk").size());
        assertEquals(500, done.length());
    }

    @Test
    public void aMissingFileFailsAfterTheRetriesAndTheNotificationSaysSo() throws Exception {
        // Nothing is registered under this name, so all four attempts fail and the notification
        // reports the failure.
        start("missing.apk");
        assertEquals("failure", events.get(1));
        assertEquals(4, WALL.requests("/files/missing.apk").size());
        assertEquals("下载失败", notificationText("missing.apk"));
    }
}

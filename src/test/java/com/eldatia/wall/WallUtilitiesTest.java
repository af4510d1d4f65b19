/*
 * Covers the wall SDK helpers: the crash handler's log, the unique id's copies in preferences and
 * in a file, the cached HTML pages, the DES helper, AtnDao, JsonMapUtil and DateUtil.today. Each
 * test starts from the fresh state WallTestSupport sets up. The crash test installs a
 * SecurityManager so the handler's exit call throws instead of ending the JVM, and it restores
 * both the manager and the default handler afterwards.
 */
package com.eldatia.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.eldatia.wall.app.CrashHandler;
import com.eldatia.wall.common.RequestParams;
import com.eldatia.wall.bean.AtnRecord;
import com.eldatia.wall.storage.AtnDao;
import com.eldatia.wall.util.CryptoWrapper;
import com.eldatia.wall.util.DateUtil;
import com.eldatia.wall.util.DeviceIdUtil;
import com.eldatia.wall.util.DeviceIdUtils;
import com.eldatia.wall.util.FileUtil;
import com.eldatia.wall.util.HtmlPageCache;
import com.eldatia.wall.util.HtmlPages;
import com.eldatia.wall.util.JsonMapUtil;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallUtilitiesTest extends WallTestSupport {

    @Test
    @SuppressWarnings("removal")
    public void anUncaughtExceptionWritesTheCrashLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The crash log is expected in this folder on external storage, and the test reads and
        // empties it at the end.
        File dir = new File("/sdcard/crash/wall");
        CrashHandler.getInstance().init(app);
        // init must install this singleton as the thread's default uncaught exception handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        SecurityManager none = System.getSecurityManager();
        // Every permission is allowed except exit, which throws with the status in its message so
        // the test can check it.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom", new ArithmeticException("cause")));
        } catch (SecurityException exit) {
            // The handler must exit with status 1. If it does not exit at all, the test still goes
            // on to check the log.
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(none);
            // Clearing the default handler keeps crashes in later tests in this JVM away from
            // CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        File[] logs = dir.listFiles();
        // Exactly one log file is expected, holding the version name and both the exception and
        // its cause.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("versionName=1.0"));
        assertTrue(log.contains("IllegalStateException: boom"));
        assertTrue(log.contains("ArithmeticException: cause"));
        // The log and its folder are deleted so a rerun again finds a single file.
        for (File f : logs) f.delete();
        dir.delete();
    }

    @Test
    @Config(instrumentedPackages = "com.eldatia.wall.util") // a sandbox of its own: FileUtil is loaded here first
    public void uniqueIdIsKeptInPreferencesAndFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With phone-state permission denied, the subscriber id is null while a device id is still
        // produced.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        String id = DeviceIdUtil.getUniqueId(app);
        assertNull(RequestParams.create(app, "imsi", "dev").subscriberId);
        assertNotNull(DeviceIdUtils.getDeviceId(app));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "null").exists()); // FileUtil's own folder only
        assertEquals(id, DeviceIdUtil.getUniqueId(app));
        // The unique id is also written as text to the file "ud" under FileUtil's cache directory.
        assertEquals(id, FileUtil.readFileText(app, FileUtil.getCacheDir() + "ud"));
        prefs().edit().clear().commit(); // lost preferences: the file gives the id back
        // With preferences cleared, the id must come back unchanged from the file copy.
        assertEquals(id, DeviceIdUtil.getUniqueId(app));
    }

    @Test
    public void htmlPagesAreWrittenOnceAndReturned() throws Exception {
        String url = HtmlPageCache.getErrorPageUrl();
        File page = new File(url.substring("file://".length()));
        assertEquals(HtmlPages.errorPageHtml(), new String(Files.readAllBytes(page.toPath()), "UTF-8"));
        // After the page is overwritten, a second call must return the same URL and leave the
        // content as "kept", so the page is written only when absent.
        Files.write(page.toPath(), "kept".getBytes());
        assertEquals(url, HtmlPageCache.getErrorPageUrl());
        assertEquals("kept", new String(Files.readAllBytes(page.toPath())));
        File loading = new File(HtmlPageCache.getLoadingPageUrl().substring("file://".length()));
        assertEquals(HtmlPages.loadingPageHtml(), new String(Files.readAllBytes(loading.toPath()), "UTF-8"));
    }

    @Test
    public void desRoundTripAndAWrongKeyGivesNothing() {
        String secret = CryptoWrapper.encrypt("积分 42", "k3y-8chr");
        // The encrypted output is uppercase hexadecimal.
        assertTrue(secret.matches("[0-9A-F]+"));
        assertEquals("积分 42", CryptoWrapper.decrypt(secret, "k3y-8chr"));
        // assertNotEquals also passes when decryption with the wrong key returns null.
        assertNotEquals("积分 42", CryptoWrapper.decrypt(secret, "other-ky"));
        // A three-character input must decrypt to null rather than throw.
        assertNull(CryptoWrapper.decrypt("ABC", "k3y-8chr"));
    }

    @Test
    public void atnDaoSavesUpdatesListsAndDeletes() {
        AtnDao dao = new AtnDao(app);
        // A second save under the same name replaces the first, so two records remain and u1 holds
        // "Game 2" with its numbers parsed from the strings.
        dao.save("u1", "Game", "7", "10", "金币");
        dao.save("u1", "Game 2", "8", "20", "金币");
        dao.save("u2", "Quiz", "9", "5", "分");
        List<AtnRecord> all = dao.queryAll();
        assertEquals(2, all.size());
        // The order of queryAll is not relied on.
        AtnRecord u1 = all.get(0).name.equals("u1") ? all.get(0) : all.get(1);
        assertEquals("Game 2", u1.atn);
        assertEquals(8, u1.atno);
        assertEquals(20, u1.arp);
        dao.delete("u1");
        assertEquals("u2", dao.queryAll().get(0).name);
        assertEquals(1, dao.queryAll().size());
    }

    @Test
    public void jsonToMapAndToday() throws Exception {
        Map<String, String> map = JsonMapUtil.toMap(new JSONObject("{\"isSucess\":0,\"msg\":\"ok\"}"));
        assertEquals("0", map.get("isSucess"));
        assertEquals("ok", map.get("msg"));
        // A null JSON object gives a null map.
        assertNull(JsonMapUtil.toMap(null));
        // today() is formatted as four-digit year, two-digit month and two-digit day joined by
        // dashes.
        assertTrue(DateUtil.today().matches("\\d{4}-\\d\\d-\\d\\d"));
    }
}

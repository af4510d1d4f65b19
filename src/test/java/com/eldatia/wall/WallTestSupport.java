package com.eldatia.wall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beltevex.koudaizhuan.AppTestSupport;
import com.eldatia.wall.common.AppContextHolder;

import java.io.IOException;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * One stand-in wall server for the run: the SDK's Urls take its address once, from the system
 * property eldatia.wall.server. The host app hands the SDK its context first.
 */
public abstract class WallTestSupport {

    protected static final StandInServer WALL = new StandInServer();
    protected static final String SERVER;

    static {
        try {
            SERVER = "http://127.0.0.1:" + WALL.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("eldatia.wall.server", SERVER);
    }

    protected Application app;

    /** Each test is a fresh process: the SDK's singletons start empty. */
    @Before
    public void handContext() throws Exception {
        for (Class<?> single : new Class<?>[] {com.eldatia.wall.app.PrefsHelper.class, com.eldatia.wall.app.DeviceInfo.class,
                com.eldatia.wall.manager.UpdateDialogManager.class, com.eldatia.wall.manager.TaskMonitor.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppContextHolder.setContext(app);
        WALL.requests.clear();
    }

    /** A count of TaskRecordDb as stored, null when absent. */
    protected Integer record(String id, String name) {
        android.database.sqlite.SQLiteDatabase db = new com.eldatia.wall.storage.DatabaseHelper(app).getReadableDatabase();
        android.database.Cursor c = db.rawQuery("select v from tr where id=? and k=?", new String[] {id, name});
        try {
            return c.moveToFirst() ? c.getInt(0) : null;
        } finally {
            c.close();
        }
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        AppTestSupport.waitFor(condition);
    }
}

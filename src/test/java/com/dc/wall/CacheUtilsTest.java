/*
 * Checks CacheUtils: preferences kept per URL, cache validity tied to the cached file's content,
 * and network availability taken from the active network. The cached helper writes a file into the
 * app cache directory and fills keys "1" to "8" for the URL. It then overwrites key "2" with the
 * absolute hash of the content and key "4" with the file name, and the validity tests depend on
 * that layout.
 */
package com.dc.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.dc.wall.util.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used only as the scope of the preference entries; nothing is fetched from this address.
     */
    private static final String URL = "http://wall.example/list";

    private File cached(String name, String content) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("utf-8"));
        out.close();
        // Every key from 1 to 8 gets a non-empty value, because a single blank entry makes the
        // cache invalid, as the missing-entry test shows.
        for (int i = 1; i <= 8; i++) {
            CacheUtils.writePref(app, URL, String.valueOf(i), "v" + i);
        }
        // The hash is taken from the String with Math.abs, not from the bytes on disk; changing
        // the file content later no longer matches this stored value.
        CacheUtils.writePref(app, URL, "2", String.valueOf(Math.abs(content.hashCode())));
        CacheUtils.writePref(app, URL, "4", name);
        return file;
    }

    @Test
    public void prefsAreKeptPerUrl() {
        CacheUtils.writePref(app, URL, "k", "value");
        assertEquals("value", CacheUtils.readPref(app, URL, "k"));
        // A key never written for a URL reads back as an empty string, not null.
        assertEquals("", CacheUtils.readPref(app, URL + "/other", "k"));
    }

    @Test
    public void cacheIsValidOnlyWhileItsFileMatches() throws Exception {
        File file = cached("list.json", "[1,2,3]");
        assertTrue(CacheUtils.isCacheValid(app, URL));

        // Rewriting the file with different content must make the cache invalid, and the check
        // must also delete the stale file.
        FileOutputStream out = new FileOutputStream(file);
        out.write("[changed]".getBytes("utf-8"));
        out.close();
        assertFalse(CacheUtils.isCacheValid(app, URL));
        assertFalse(file.exists());
    }

    @Test
    public void cacheWithAMissingEntryIsInvalid() throws Exception {
        cached("list.json", "[1]");
        // Blanking key 7 alone, with the file untouched, is enough to make the cache invalid.
        CacheUtils.writePref(app, URL, "7", "");
        assertFalse(CacheUtils.isCacheValid(app, URL));
    }

    @Test
    public void networkAvailabilityFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network. Setting it to null must turn
        // availability off.
        assertTrue(CacheUtils.isNetworkAvailable(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(CacheUtils.isNetworkAvailable(app));
    }
}

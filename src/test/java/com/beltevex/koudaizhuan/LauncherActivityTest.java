/*
 * Checks the launcher screen across two starts in one test. The first start counts itself in
 * preferences, broadcasts one home-screen shortcut and, after a delay, opens the main page and
 * finishes. The second start only raises the count.
 */
package com.beltevex.koudaizhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beltevex.koudaizhuan.activity.LauncherActivity;
import com.beltevex.koudaizhuan.activity.MainActivity;
import com.beltevex.koudaizhuan.utils.PreferencesUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTestSupport {

    /**
     * Counts only shortcut-install broadcasts, so other broadcasts the app sends don't affect the
     * result.
     */
    private int shortcuts() {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) n++;
        return n;
    }

    @Test
    public void launchCountsStartsAndOpensTheMainPage() {
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(1, PreferencesUtils.getInt(app, "loadCount", 0));
        assertEquals(1, shortcuts());
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("Offer Pages", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        // Advancing the main looper's clock by 1200 ms runs the delayed launch, which the paused
        // looper would otherwise hold back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The second build sees the count saved by the first, because the application and its
        // preferences persist within one test.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(2, PreferencesUtils.getInt(app, "loadCount", 0));
        assertEquals("the shortcut is made on the first start only", 1, shortcuts());
    }
}

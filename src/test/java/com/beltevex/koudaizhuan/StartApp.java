/*
 * Launches the app the way a home screen would and prints a text outline of each screen it
 * reaches. The test resolves the launcher activity through the package manager and builds it. It
 * then lets 1.2 seconds of looper time pass so that screen can start its successor, and builds
 * that successor too. It waits until the local server has received a /device/info request before
 * printing. The recursive print helpers walk the content view and show visible text, the URL and
 * user-agent tail of any WebView, and the class name of other leaf views.
 */
package com.beltevex.koudaizhuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: `mvn -B -q test -Dtest=StartApp`. Launches the app under Robolectric from the
 * manifest's launcher activity, with the stand-in server running, and prints each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match, so an empty result throws IndexOutOfBoundsException; the app must
        // declare a launcher activity.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> first = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(first, main).setup().get();
        print(screen);
        // After 1200 ms of looper time the first screen must have started the next activity,
        // otherwise next below is null and the build throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));

        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Waits until the server holds at least one /device/info request, so the form printed
        // below exists.
        waitFor(() -> !server.requests("/device/info").isEmpty());
        print(screen);
        System.out.println("  server got: POST /device/info " + server.requests("/device/info").get(0).form);
        // Prints the action of the first service the app asked to start; if none was started,
        // getNextStartedService returns null and this line throws.
        System.out.println("  started service: " + shadowOf(app).getNextStartedService().getAction());
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            String agent = ((WebView) view).getSettings().getUserAgentString();
            // The agent string must contain ";{". Otherwise indexOf returns -1 and substring
            // throws, so only the part from that marker onward is printed.
            System.out.println(indent + "web page: " + shadowOf((WebView) view).getLastLoadedUrl()
                    + " (user agent ..." + agent.substring(agent.indexOf(";{")) + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children reuse the parent's indent, so the outline stays flat rather than nested.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        } else {
            System.out.println(indent + view.getClass().getSimpleName());
        }
    }
}

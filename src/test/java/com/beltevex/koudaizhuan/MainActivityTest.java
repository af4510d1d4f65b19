/*
 * Drives the main web screen under Robolectric. Each test builds the activity, takes the WebView
 * inside the pull-to-refresh wrapper and the JavaScript interface the page calls. It then acts
 * through the WebView's clients or that interface. It checks the last loaded URL, the started
 * intents, dialogs and toasts, and the requests the local server recorded. Background work is
 * awaited with waitFor, and work posted to the main looper is run by idling it.
 */
package com.beltevex.koudaizhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.GridView;

import com.beltevex.koudaizhuan.activity.MainActivity;
import com.beltevex.koudaizhuan.activity.NewWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * The site root the activity loads and treats as its own; links under it stay in the view.
     */
    private static final String SITE = "http://app.example/";
    private MainActivity activity;
    private PullToRefreshWebView pull;
    private WebView web;
    private MainActivity.JsBindings page;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pull = (PullToRefreshWebView) activity.findViewById(R.id.webview);
        web = pull.getRefreshableView();
        // The interface is looked up under the name the page scripts use, and the cast requires
        // the bound object to be the activity's bindings class.
        page = (MainActivity.JsBindings) shadowOf(web).getJavascriptInterface("koudaizhuan");
    }

    private String lastUrl() {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void mainPageLoadsTheSiteAndRegistersTheDevice() throws Exception {
        assertEquals(SITE, lastUrl());
        assertTrue(web.getSettings().getUserAgentString()
                .endsWith(";{device_id:" + DEVICE_ID + "};{ver:1.0};{client-kdz-android}"));
        // Registration happens in the background, so the test waits until the server has recorded
        // a request on that path.
        waitFor(() -> !server.requests("/device/info").isEmpty());
        StandInServer.Request reg = server.requests("/device/info").get(0);
        assertEquals("POST", reg.method);
        assertEquals(DEVICE_ID, reg.form.get("device_id"));
        assertEquals("android", reg.form.get("device_type"));
        assertEquals(android.os.Build.MODEL, reg.form.get("device_name"));
        // The sign field must equal the app's md5 of the device id with a fixed suffix appended.
        assertEquals(com.beltevex.koudaizhuan.utils.SystemUtils.md5(DEVICE_ID + "SIGN_SALT_PLACEHOLDER"), reg.form.get("sign"));
        // Creating the activity also starts a service with this action and makes the app's folder
        // on external storage.
        assertEquals("com.android.CoreService", shadowOf(app).getNextStartedService().getAction());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "koudaizhuan").isDirectory());
    }

    @Test
    public void refreshButtonSpinsAndReloadsAndAPullReloads() {
        // Loading a blank page first shows that the click really loads the site again.
        web.loadUrl("about:blank");
        activity.findViewById(R.id.btn_account).performClick();
        assertNotNull(activity.findViewById(R.id.btn_account).getAnimation());
        assertEquals(SITE, lastUrl());

        web.loadUrl("about:blank");
        long t = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 600 a tenth of a second later form a 590-pixel downward
        // pull, which must trigger a reload of the site.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
        assertEquals(SITE, lastUrl());
    }

    @Test
    public void finishedPageSetsTheLabelAndAnErrorShowsTheOfflinePage() {
        // Calling the client's callbacks directly simulates the page finishing and then failing,
        // without any network load.
        shadowOf(web).getWebViewClient().onPageFinished(web, SITE);
        // The last-updated label holds the finish time as a four-digit year, month and day
        // followed by hour and minute.
        assertTrue(pull.getLastUpdatedLabel().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertNull(activity.findViewById(R.id.btn_account).getAnimation());

        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", SITE);
        assertEquals("file:///android_asset/no-wifi.html", lastUrl());
    }

    @Test
    public void siteLinksStayInTheViewAndOtherSitesOpenInTheBrowser() {
        // Both URLs return true, meaning the client handles them itself. Site links load in this
        // view, and the other site goes to a browser intent while the view's last URL stays
        // unchanged.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SITE + "task"));
        assertEquals(SITE + "task", lastUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x"));
        assertEquals(SITE + "task", lastUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/x", browser.getDataString());
    }

    @Test
    public void alertDialogShowsItsTitleAndMessage() {
        activity.showDefaultAlertDialog("提示", "内容", null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("内容", shadowOf(dialog).getMessage());
    }

    @Test
    public void newerVersionIsDownloadedAndTheInstallerOpened() throws Exception {
        // Reporting load progress starts the version check. The rest of the test follows the newer
        // version's download to the installer.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 70);
        // The download runs off the main thread, so the test polls for a VIEW intent. It peeks so
        // the intent is still queued to be taken below.
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The saved file's length must equal the served file's, showing it was written completely.
        assertEquals(server.files.get("koudaizhuan.apk").length, apk.length());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The progress dialog that showed the download is still the latest dialog, and its message
        // starts with the downloading prefix.
        assertTrue(String.valueOf(shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()).startsWith("正在下载："));
    }

    @Test
    public void failedUpdateDownloadToasts() throws Exception {
        // Pointing the version reply at a file the server does not hold makes the download fail.
        server.versionFile = "missing.apk";
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 66);
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pageLoginsReachTheServerAndThePage() throws Exception {
        // A login with one platform answers through the page's login callback, whose JSON carries
        // code 0 on success.
        page.Login("weixin");
        waitFor(() -> lastUrl().startsWith("javascript:login_callback("));
        assertTrue(lastUrl(), lastUrl().contains("\"code\":0") && lastUrl().contains("Wechat:"));
        String first = lastUrl();

        // Blanking the page lets the wait below see a new callback rather than the one already
        // loaded.
        web.loadUrl("about:blank");
        page.Login("weixin");
        waitFor(() -> lastUrl().startsWith("javascript:login_callback("));
        assertEquals("the kept account signs in again", first, lastUrl());

        page.Login("qq");
        waitFor(() -> lastUrl().contains("QQ:"));
        // The third request on the login path comes from this login, so both earlier logins
        // reached the server.
        StandInServer.Request qq = server.requests("/user/login").get(2);
        assertEquals("QQ", qq.form.get("platform"));
        assertNotNull(qq.form.get("openid"));

        // Updating the account calls the older login path once and yields a callback naming the
        // device id.
        page.Login("account_update");
        waitFor(() -> lastUrl().contains("device:" + DEVICE_ID));
        assertEquals(1, server.requests("/user/login_old").size());
    }

    @Test
    public void pageCalls() throws Exception {
        page.setAccessNetwork();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        page.openNewWind("http://app.example/a");
        // The second call comes at once, so only the first of the two may start a screen.
        page.openNewWind("http://app.example/b");
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewWebActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("http://app.example/a", sub.getStringExtra("url"));
        assertNull("a second window within 400 ms is refused", shadowOf(activity).getNextStartedActivity());
        // Advancing the looper by 400 ms lifts the block, so the third call opens its URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        page.openNewWind("http://app.example/c");
        assertEquals("http://app.example/c", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        web.loadUrl("about:blank");
        page.reload();
        assertEquals(SITE, lastUrl());

        // Before the shadow package manager installs the package the callback reports 0;
        // afterwards it reports 1.
        page.check_installed_app("7", "com.other.app");
        assertEquals("javascript:check_installed_app_callback({\"appid\":\"7\",\"installed\":0,\"packname\":\"com.other.app\"})", lastUrl());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.app";
        shadowOf(app.getPackageManager()).installPackage(info);
        page.check_installed_app("7", "com.other.app");
        assertTrue(lastUrl().contains("\"installed\":1"));
        // Interface methods called from another thread, as page scripts do, have their answers
        // posted to the main looper. Running one task at a time shows the answers arrive in call
        // order, each with its own app id and result.
        Thread bridge = new Thread(() -> {
            page.check_installed_app("8", "com.other.app");
            page.check_installed_app("9", "com.none.app");
        });
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("each check answers for its own app", lastUrl().contains("\"appid\":\"8\",\"installed\":1"));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(lastUrl().contains("\"appid\":\"9\",\"installed\":0"));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.app");
        // Giving the package a launcher activity lets opening it resolve a component to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.other.app";
            activityInfo.name = "com.other.app.Main";
        }});
        page.open_installed_app("com.other.app");
        assertEquals("com.other.app", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void friendInviteSharesThroughTheChosenPlatform() throws Exception {
        // Inviting friends posts a share dialog with a grid of platforms, and idling runs that
        // post.
        page.friendInvite("Join", "http://app.example/i", "http://app.example/p.png", "come");
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridshare);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking the second of the two platforms shares, and once the share succeeds the dialog
        // is closed.
        grid.performItemClick(null, 1, 1);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void downloadLinkStartsTheServiceWhichInstallsTheFile() throws Exception {
        server.files.put("game.apk", new byte[] {1, 2, 3, 4});
        // A download from the web view starts a service whose intent carries the file name and the
        // target directory.
        shadowOf(web).getDownloadListener().onDownloadStart("http://app.example/files/game.apk", "ua", "", "application/octet-stream", 4);
        // The first queued service is the one started at creation, taken here only to reach the
        // download service's intent.
        shadowOf(app).getNextStartedService(); // CoreService
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("com.beltevex.koudaizhuan.Service", start.getAction());
        assertEquals("game.apk", start.getStringExtra("name"));
        File target = new File(start.getStringExtra("dir"));

        // Robolectric does not run started services by itself, so the test builds the service from
        // the captured intent and delivers the start command.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        // The installer opens the downloaded file, whose length matches the four served bytes.
        assertEquals(target.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
        assertEquals(4, target.length());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only toasts the exit hint; the second, sent at once, falls within the
        // window and finishes.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}

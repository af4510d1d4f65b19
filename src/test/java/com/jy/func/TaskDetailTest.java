/*
 * Robolectric tests of the task detail screen, run against a local StandInServer whose port comes
 * from the http.proxyPort system property. Each test calls open(), which builds TaskDetailActivity
 * from app extras, takes its TaskDetailFragment and waits until the first task line has text.
 * calls() picks the recorded /func/task requests by their form "type": 1 for the detail, 3 once a
 * download starts and 4 when the trial timer ends. Preferences under "jy_func" and static fields
 * on AppState and TaskDetailFragment outlive a single test, so @Before resets the statics before
 * each one.
 */
package com.jy.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.koudaizhuan.AppTestSupport;
import com.jy.func.ui.TaskAppItemView;
import com.jy.func.util.AppState;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest extends AppTestSupport {

    private ActivityController<TaskDetailActivity> controller;
    private TaskDetailFragment screen;

    @Before
    public void pointAtServer() {
        // Builds the server address from the port in http.proxyPort, so this must run before any
        // screen is opened.
        System.setProperty("jy.server", "http://127.0.0.1:" + System.getProperty("http.proxyPort"));
        // Marks external storage as mounted, so the download folder checked by the install and
        // download tests can be used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These are statics that keep their values from one test to the next, so each test starts
        // from the same values.
        AppState.isLaunched = false;
        TaskDetailFragment.trialTime = -1;
    }

    private void open(int id, int page) throws Exception {
        Intent intent = new Intent(app, TaskDetailActivity.class).putExtra("ID", id).putExtra("SoftAPKname", "puzzle")
                .putExtra("SoftName", "Puzzle Town").putExtra("SoftPackName", "com.puzzle.town").putExtra("SoftSize", "12")
                .putExtra("SoftImg", "http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/files/shot.png")
                .putExtra("SoftScore", "4.5").putExtra("PageNum", page);
        // setup() takes the activity through create, start and resume, so the fragment exists and
        // its detail request has been sent by the next line.
        controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        screen = (TaskDetailFragment) controller.get().getSupportFragmentManager().findFragmentById(0x7f0b0001);
        waitFor(() -> screen.task1View.getText().length() > 0); // the detail has been filled in
    }

    private List<StandInServer.Request> calls(String type) {
        List<StandInServer.Request> found = new java.util.ArrayList<StandInServer.Request>();
        // Requests whose form has no "type" never match, because type.equals(null) is false.
        for (StandInServer.Request r : server.requests("/func/task")) if (type.equals(r.form.get("type"))) found.add(r);
        return found;
    }

    /** the fragment's own layout, inside the wrapper that the support library adds */
    private android.view.ViewGroup content() {
        return (android.view.ViewGroup) ((android.view.ViewGroup) screen.getView()).getChildAt(0);
    }

    private void click() {
        screen.onClick(screen.actionButton);
    }

    @Test
    public void screenIsBuiltFromTheExtrasAndFilledFromTheSignedDetailRequest() throws Exception {
        // Seeds preferences before the screen opens; the text 金币 that is stored here is expected
        // at the end of both task lines below.
        app.getSharedPreferences("jy_func", 0).edit().putString("0x111126", "2").putString("0x111127", "金币").commit();
        open(101, 1);
        // The first child of the content holds the header row, and its second child shows the
        // SoftName extra.
        assertEquals("Puzzle Town", ((TextView) ((android.view.ViewGroup) content().getChildAt(0)).getChildAt(1)).getText().toString());
        // The first type 1 request is the detail, and its softId comes from the ID extra (101).
        StandInServer.Request detail = calls("1").get(0);
        assertEquals("101", detail.form.get("softId"));
        assertEquals("1", detail.form.get("type"));
        assertEquals("1.Puzzle Town,可获得25.0金币", screen.task1View.getText().toString());
        assertEquals("2.次日签到 ,可获得6.0金币", screen.task2View.getText().toString());
        assertEquals("免费下载", screen.actionButton.getText().toString());
        assertEquals(0x111112, screen.actionButton.getTag());
        // The intro HTML from the detail reply is loaded into the web view as data.
        assertEquals("<p>Build a town of puzzles.</p>", shadowOf(screen.webView).getLastLoadDataWithBaseURL().data);
        // The screenshot comes from the SoftImg URL, so the wait ends only once the server has
        // seen that request and the image view holds a bitmap.
        waitFor(() -> screen.image1View.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && !server.requests("/files/shot.png").isEmpty());
        // DL_TASKTime is read back through ParamReader after the detail reply has been handled.
        assertEquals(2, com.jy.func.util.ParamReader.getInt(app, "DL_TASKTime"));
    }

    @Test
    public void theButtonFollowsTheAppsState() throws Exception {
        // An empty file named after the SoftAPKname extra ("puzzle") in CYZ_DownLoad is enough to
        // make the screen offer 立即安装 instead of a download.
        File apk = new File(Environment.getExternalStorageDirectory(), "CYZ_DownLoad/puzzle.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        open(101, 1);
        assertEquals("立即安装", screen.actionButton.getText().toString());
        assertEquals(0x111114, screen.actionButton.getTag());
        click();
        // Clicking install starts an ACTION_VIEW activity.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.puzzle.town";
        // Registers the package named by the SoftPackName extra, so the next visit finds the app
        // installed and shows 打开.
        shadowOf(app.getPackageManager()).installPackage(info);
        AppState.isLaunched = false; // back from the installer, on a new visit
        open(101, 1);
        assertEquals("打开", screen.actionButton.getText().toString());
        apk.delete();
        // With the APK deleted and PageNum 2, the installed app is offered for 签到.
        open(101, 2);
        assertEquals("签到", screen.actionButton.getText().toString());
        assertEquals(0x111113, screen.actionButton.getTag());
        ComponentName main = new ComponentName("com.puzzle.town", "com.puzzle.town.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without a launcher activity for the package, the package manager could resolve no launch
        // intent, and clicking would start nothing.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        click(); // open: the installed app is launched
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void testStateAndNoNetworkRefuseTheDownload() throws Exception {
        // With this preference set to "3", the button reads 测试状态 and a click gives a toast instead
        // of a download.
        app.getSharedPreferences("jy_func", 0).edit().putString("0x111123", "3").commit();
        open(101, 1);
        assertEquals("测试状态", screen.actionButton.getText().toString());
        click();
        assertEquals("测试状态不给予下载!", ShadowToast.getTextOfLatestToast());

        // The preference is removed first, so the no-network toast is not hidden by the test-state
        // refusal.
        app.getSharedPreferences("jy_func", 0).edit().remove("0x111123").commit();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(101, 1);
        click();
        assertEquals("网络连接失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadIsEnqueuedAndItsCompletionOffersTheInstall() throws Exception {
        open(101, 1);
        // Robolectric's DownloadManager applies Android 10's public-folder rule to every app;
        // this one targets API 19, where any folder is allowed.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 28);
        try {
            click();
        } finally {
            // Restored in finally, so a click that throws still leaves SDK_INT at 35 for later
            // code.
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
        // The type 3 request is sent asynchronously after the click, so the test waits for it
        // before checking the button.
        waitFor(() -> calls("3").size() == 1);
        assertEquals("正在下载..", screen.actionButton.getText().toString());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        assertEquals(1, shadowDm.getRequestCount());
        // The id of the enqueued download is read from the "downloadId" preference, which is how
        // the shadow request is found.
        long id = app.getSharedPreferences("jy_func", 0).getLong("downloadId", -1);
        DownloadManager.Request request = shadowDm.getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/files/puzzle.apk"));
        // The request is marked successful before the broadcast, so the completion handler sees a
        // finished download.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast to its receiver, which updates the button,
        // posts one notification and shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("安装", screen.actionButton.getText().toString());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("恭喜您下载成功!", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog switches the button to 继续体验 and starts the installer with
        // ACTION_VIEW.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("继续体验", screen.actionButton.getText().toString());
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void theTrialTimerEndsInTheTaskAction() throws Exception {
        open(101, 1);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName("com.puzzle.town", "com.puzzle.town.Main");
        // Makes the ActivityManager report the tried app's package as the top running task while
        // the screen is paused.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        AppState.isLaunched = true; // the user went to try the app
        controller.pause();
        // Polls for up to 8 seconds, idling the main looper every 100 ms so that work posted by
        // the timer runs; if no type 4 call arrives, get(0) fails below.
        long deadline = System.currentTimeMillis() + 8000;
        while (calls("4").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("101", calls("4").get(0).form.get("softId"));
        assertEquals("已完成", screen.actionButton.getText().toString());
        // The timer must have counted at least 2 seconds before the task was completed.
        assertTrue(TaskDetailFragment.elapsedSeconds >= 2);
    }

    @Test
    public void introButtonOpensTheIntroAndBackFinishes() throws Exception {
        open(101, 1);
        // The second child of the content is the AppDetailView, which holds the intro "more"
        // button.
        View more = ((AppDetailView) content().getChildAt(1)).getIntroMoreButton();
        screen.onClick(more);
        // Expanding the intro hides its "more" button.
        assertEquals(View.GONE, more.getVisibility());
        View back = ((android.view.ViewGroup) content().getChildAt(0)).getChildAt(0);
        assertEquals(0x111116, back.getTag());
        ActivityManager.RunningTaskInfo own = new ActivityManager.RunningTaskInfo();
        own.topActivity = new ComponentName(app, TaskDetailActivity.class);
        // Reports this app's own activity as the top task before the back button is pressed.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(own));
        controller.recreate(); // the screen turns: the retained fragment now serves the new activity
        back.performClick();
        // The back button set up before recreate() finishes the new activity, not the old one.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void theViewsBuildWithTheirAssetsShown() {
        AppDetailView detail = new AppDetailView(app);
        assertNotNull(detail.getIconView().getDrawable());
        // Draws the button background into a 90 by 40 bitmap, so the centre pixel (45, 20) shows
        // whether anything opaque was painted.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(90, 40, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable button = detail.getDownloadButton().getBackground();
        button.setBounds(0, 0, 90, 40);
        button.draw(new android.graphics.Canvas(drawn));
        assertEquals(255, android.graphics.Color.alpha(drawn.getPixel(45, 20))); // the placeholder shows
        assertNotNull(detail.getIntroMoreButton().getBackground());
        TaskAppItemView item = new TaskAppItemView(app);
        ImageView icon = item.getIconView();
        assertNotNull(icon.getDrawable());
    }
}

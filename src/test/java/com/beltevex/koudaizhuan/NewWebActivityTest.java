/*
 * Drives the secondary web screen, opened with the page URL as an extra. The title comes from the
 * page through the JavaScript interface, while links and app checks behave as on the main screen.
 * Back handling, the account button, credits, sharing, clipboard and wall calls are checked
 * through started intents, dialogs, toasts, files and the shadow looper. Interface calls that
 * touch views post to the main looper, so tests idle it before reading views.
 */
package com.beltevex.koudaizhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltevex.koudaizhuan.activity.CreditActivity;
import com.beltevex.koudaizhuan.activity.NewWebActivity;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;

import java.io.File;
import java.time.Duration;

import net.midi.wall.sdk.MyWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewWebActivityTest extends AppTestSupport {

    private static final String PAGE = "http://app.example/task";
    private NewWebActivity activity;
    private WebView web;
    private NewWebActivity.JsBindings page;

    @Before
    public void open() {
        // Each test starts the screen on the task page, passed as the "url" extra.
        activity = Robolectric.buildActivity(NewWebActivity.class,
                new Intent(app, NewWebActivity.class).putExtra("url", PAGE)).setup().get();
        web = ((PullToRefreshWebView) activity.findViewById(R.id.web_detail)).getRefreshableView();
        page = (NewWebActivity.JsBindings) shadowOf(web).getJavascriptInterface("koudaizhuan");
    }

    @Test
    public void subPageLoadsTheUrlAndTakesTheTitleFromThePage() {
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        // When a page finishes, the view runs script that reads the page's title element and
        // passes its HTML back to getTitle.
        assertEquals("javascript:window.koudaizhuan.getTitle(document.getElementById('apptitle').innerHTML)",
                shadowOf(web).getLastLoadedUrl());
        // The test calls getTitle as that script would; the title change is posted, so the looper
        // is idled before reading it.
        page.getTitle("任务");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("任务", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The progress bar is visible at 30 and gone at 60; the test does not pin where between
        // them the switch lies.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mProgressBar).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(View.GONE, activity.findViewById(R.id.mProgressBar).getVisibility());
    }

    @Test
    public void siteLinksStayInTheViewOthersOpenInTheBrowserAndEachCheckAnswersItsApp() throws Exception {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/next"));
        assertEquals("http://app.example/next", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x");
        assertEquals("http://app.example/next", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://other.example/x", shadowOf(activity).getNextStartedActivity().getDataString());

        // Answers from a background thread are posted and arrive in call order, and the app's own
        // package reports as installed.
        Thread bridge = new Thread(() -> {
            page.check_installed_app("8", "com.beltevex.koudaizhuan");
            page.check_installed_app("9", "com.none.app");
        });
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"appid\":\"8\",\"installed\":1"));
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"appid\":\"9\",\"installed\":0"));
    }

    @Test
    public void backGoesBackOnTheRedPacketPageElseDestroysTheWallsAndCloses() {
        // With this title, back goes back in the web history when the view can go back.
        page.getTitle("拆红包");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(web).setCanGoBack(true);
        activity.onBackPressed();
        // One goBack call and no finish show that back stayed inside the page.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Opening a wall records its key in the wall helper's started set. Leaving through the
        // back button under another title removes the key and closes the screen.
        page.openWall("Wall_datouniaoWall", "u1");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.beltevex.koudaizhuan.utils.IntegralWallUtils.started.contains("DTN"));
        page.getTitle("任务");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_back).performClick();
        assertFalse(com.beltevex.koudaizhuan.utils.IntegralWallUtils.started.contains("DTN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountButtonShownByThePageCallsMyAccount() {
        // The account button starts hidden until the page asks for it.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_account).getVisibility());
        page.show_account();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_account).getVisibility());
        activity.findViewById(R.id.btn_account).performClick();
        // A click calls the page's own account function through a script URL.
        assertEquals("javascript:my_account()", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void openDuibaOpensTheCreditsPageWithItsColoursAndDialogs() {
        // The credits call opens another screen with the URL and a navigation colour as extras.
        page.open_duiba("http://app.example/credits");
        shadowOf(Looper.getMainLooper()).idle();
        Intent credits = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditActivity.class.getName(), credits.getComponent().getClassName());
        assertEquals("#3c3b41", credits.getStringExtra("navColor"));

        CreditActivity screen = Robolectric.buildActivity(CreditActivity.class, credits).setup().get();
        // The credits screen builds its views in code: the first child of the content root is a
        // bar, the second is the web view, and the bar's second child is the title.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        // The extra's hex colour appears on the bar with full alpha, and the title text is white.
        assertEquals(0xff3c3b41, ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(0xffffffff, ((TextView) bar.getChildAt(1)).getCurrentTextColor());
        WebView creditsWeb = (WebView) root.getChildAt(1);
        assertEquals("http://app.example/credits", shadowOf(creditsWeb).getLastLoadedUrl());

        CreditActivity.CreditsBindings js = (CreditActivity.CreditsBindings) shadowOf(creditsWeb).getJavascriptInterface("credits");
        // The credits interface's share and login calls each show an alert dialog with its own
        // title.
        js.share("http://app.example/s", "http://app.example/t.png", "Title", "Sub");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享信息", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        js.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("跳转登录", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void invateAticleDownloadsEachPictureThenSharesThemOnce() throws Exception {
        // Both files share one name, so the saved copies are told apart by an index prefix.
        server.files.put("u1/pic.png", new byte[] {1, 2}); // two pictures of one name
        server.files.put("u2/pic.png", new byte[] {3, 4, 5});
        // The picture URLs arrive joined by a vertical bar and are downloaded in that order.
        page.invateAticle("t", "http://app.example/a", "http://app.example/files/u1/pic.png|http://app.example/files/u2/pic.png", "text");
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog stays up while the pictures download and is closed after the share.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one toast shows that the share ran once for all pictures, not once per picture.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "0_pic.png").length()); // each its own file, in order
        assertEquals(3, new File(Environment.getExternalStorageDirectory(), "1_pic.png").length());
    }

    @Test
    public void giftShareAndCopyText() throws Exception {
        // The gift share opens no chooser here, so the test only waits for the success toast.
        page.giftShare("t", "http://app.example/g", "http://app.example/g.png", "text");
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // Copying places the text as the first item of the primary clip.
        page.copyText("invite-code-42");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code-42", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void openWallOpensTheWallWhoseNameHoldsTheGivenOne() {
        // The wall helper's user id is set first to match the id the call passes.
        com.beltevex.koudaizhuan.utils.IntegralWallUtils.USER_ID = "u7";
        page.openWall("Wall_youmiWall", "u7");
        shadowOf(Looper.getMainLooper()).idle();
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyWallActivity.class.getName(), wall.getComponent().getClassName());
        // The wall screen receives the network name and the user id as extras.
        assertEquals("Youmi", wall.getStringExtra("network"));
        assertEquals("u7", wall.getStringExtra("user_id"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(880));
        page.openWall("Wall_miidiWall", "u7");
        shadowOf(Looper.getMainLooper()).idle();
        // A different wall name opens a different wall screen.
        assertEquals(MDWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(880));
        page.openWall("Wall_unknownWall", "u7");
        shadowOf(Looper.getMainLooper()).idle();
        // A name that matches no wall starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

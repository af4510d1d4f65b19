/*
 * Shows one app's detail page, fetches its task data, and runs the download, install, launch and
 * timed-trial steps for that app. onCreateView reads the activity's intent extras, builds the view
 * tree in code, registers a DownloadCompleteReceiver and sends a signed request. fillTaskDetail
 * turns the response into screenshots, reward lines and an actionButton state. onClick dispatches
 * on the Integer tag that fillTaskDetail, onResume, the receiver and the success dialog keep
 * rewriting on actionButton. Leaving the page with AppState.isLaunched set starts trialTask, which
 * counts seconds once the target package is on top; onResume then compares elapsedSeconds with
 * trialTime.
 */
package com.jy.func;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jy.func.api.ApiEndpoint;
import com.jy.func.api.ApiRequest;
import com.jy.func.api.SignedParams;
import com.jy.func.image.ImageLoader;
import com.jy.func.util.AppState;
import com.jy.func.util.DensityUtil;
import com.jy.func.util.DeviceInfo;
import com.jy.func.util.DownloadHelper;
import com.jy.func.util.PackageUtils;
import com.jy.func.util.ParamReader;
import com.jy.func.widget.ConfirmDialog;
import com.jy.func.widget.DialogListener;
import com.jy.func.widget.HeadBannerView;
import com.jy.func.http.JsonResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * DownloadManager, used for every download here, exists from API level 9 onward.
 */
@TargetApi(9)
public final class TaskDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * Used both as the public directory name given to DownloadManager and as the folder under the
     * external storage root where onClick, launchOrInstall and the dialog look for the APK, so
     * both paths name the same folder.
     */
    private static String DOWNLOAD_DIR_NAME = "CYZ_DownLoad";
    /**
     * Key under which startDownload persists the enqueued download id through
     * ParamReader.saveLong.
     */
    private static String DOWNLOAD_ID_KEY = "downloadId";

    /**
     * Static, so the count survives fragment re-creation; reset in onPause and in launchWatchTask,
     * incremented once per tick by trialTask, and compared against trialTime in onResume.
     */
    static int elapsedSeconds = 0;

    /**
     * -1 means not loaded yet: startTrialTimer then reads the persisted "DL_TASKTime" value, and
     * fillTaskDetail overwrites it whenever task data arrives.
     */
    static int trialTime = -1;

    /**
     * Hosting activity; reassigned on every onCreateView so toasts, dialogs and runOnUiThread use
     * the current activity after re-creation.
     */
    Context mContext;

    /**
     * Falls back to -1 when the "ID" extra is missing; sent with every detail and download request
     * and handed to PackageUtils.startTaskAction.
     */
    int softId;

    String softName = null;

    /**
     * Built by concatenation, so a missing "SoftAPKname" extra yields the literal name "null.apk".
     */
    String apkFileName = null;

    private String imageUrl = null;
    String packageName = null;
    private String score = null;
    private String size = null;

    /**
     * Stays null until fillTaskDetail copies it from the response; startDownload parses it.
     */
    String downloadUrl = null;

    String apkName = null;

    ImageLoader imageLoader;

    private RelativeLayout introLayout;
    private ImageView iconImage;
    ImageView image1View, image2View;
    private TextView nameView, scoreView, sizeView;
    TextView task1View, task2View;
    Button actionButton;
    private Button hideButton;
    WebView webView;

    private ConfirmDialog confirmDialog;

    private DownloadManager downloadManager;
    private DownloadHelper downloadHelper;

    /**
     * 0 until startDownload enqueues a request; DownloadCompleteReceiver ignores completions whose
     * id differs from this value.
     */
    private long downloadId = 0L;

    private DownloadCompleteReceiver receiver;

    /**
     * Daemon timer whose single background thread runs both trialTask and launchWatchTask, which
     * is why UI work from them goes through runOnUiThread; it cannot be reused after onDestroy
     * cancels it.
     */
    private Timer timer = new Timer(true);
    /**
     * Counts launchWatchTask ticks so the watch gives up after a fixed number of polls.
     */
    private static int timeoutCounter = 0;

    TimerTask trialTask = null;
    private TimerTask launchWatchTask = null;

    /**
     * 1 unless the "PageNum" extra says otherwise; any other value switches fillTaskDetail to the
     * alternate labels with a fixed 20 second trial, and skips the extra request in the Download
     * click.
     */
    int pageNum = 1;

    /**
     * Built once and reused, which works together with setRetainInstance so a configuration change
     * keeps the loaded data and the running timers.
     */
    private View rootView;
    /**
     * A retained instance keeps every field across activity re-creation, and onDestroy runs only
     * when the fragment is really removed, so the receiver and Timer are not torn down on
     * rotation.
     */
    public TaskDetailFragment() {
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First creation only: read extras, set up downloads, build the views and fire the detail
        // request; later calls just reattach the cached rootView.
        if (rootView == null) {
            mContext = getActivity();
            Bundle extras = ((Activity)mContext).getIntent().getExtras();
            if (extras != null) {
                softId = extras.getInt("ID", -1);
                apkFileName = extras.getString("SoftAPKname") + ".apk";
                apkName = extras.getString("SoftAPKname");
                softName = extras.getString("SoftName");
                packageName = extras.getString("SoftPackName");
                size = extras.getString("SoftSize");
                imageUrl = extras.getString("SoftImg");
                score = extras.getString("SoftScore");
                pageNum = extras.getInt("PageNum", 1);
            }
            downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadHelper = new DownloadHelper(downloadManager);
            receiver = new DownloadCompleteReceiver();
            // Registered on the application context, so it is not tied to a single activity
            // instance; onDestroy unregisters the same receiver through the application context.
            mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            imageLoader = new ImageLoader(mContext);
            LinearLayout mLinearLayout = new LinearLayout(mContext);
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            mLinearLayout.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // Header row 45dp tall; its back button shares this fragment as click listener, so it
            // reaches onClick and must carry an Integer tag like every other registered view.
            HeadBannerView headBannerView = new HeadBannerView(mContext);
            headBannerView.getBackButton().setOnClickListener(this);
            headBannerView.getRightButton().setVisibility(View.INVISIBLE);
            headBannerView.getTitleView().setText(softName);
            mLinearLayout.addView(headBannerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(mContext, 45.0F)));

            AppDetailView taskDetailView = new AppDetailView(mContext);
            mLinearLayout.addView(taskDetailView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Cache the detail view's children in fields, since onClick, fillTaskDetail and the
            // timer tasks all update them later.
            iconImage = taskDetailView.getIconView();
            nameView = taskDetailView.getNameView();
            // The price slot of AppDetailView shows the score extra here.
            scoreView = taskDetailView.getPriceView();
            sizeView = taskDetailView.getSizeView();
            actionButton = taskDetailView.getDownloadButton();
            task1View = taskDetailView.getExtraInfoFirst();
            task2View = taskDetailView.getExtraInfoSecond();
            image1View = taskDetailView.getScreenshotLeft();
            image2View = taskDetailView.getScreenshotRight();
            webView = taskDetailView.getIntroWebView();
            hideButton = taskDetailView.getIntroMoreButton();
            introLayout = taskDetailView.getIntroLayout();
            actionButton.setOnClickListener(this);
            hideButton.setOnClickListener(this);

            imageLoader.display(imageUrl, iconImage);
            nameView.setText(softName);
            scoreView.setText(score);
            // Unit text is appended as is, so a missing size extra shows "nullMB".
            sizeView.setText(size + "MB");
            SignedParams requestParams = new SignedParams(mContext);
            // Asks the endpoint built from ApiRequest for data keyed by softId and pageNum; on
            // success the "dataList" array is parsed into a TaskDetail and handed to
            // fillTaskDetail, a JSONException is only printed, and failure just defers to the base
            // handler.
            RequestHelper.request(((ApiEndpoint) new ApiRequest(requestParams).create()).getUrl(),
                    requestParams.buildRequestParams(softId, pageNum),
                    new JsonResponseHandler() {
                        private TaskDetailFragment fragment = TaskDetailFragment.this;

                        @Override
                        public final void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                            super.onSuccess(statusCode, headers, data);
                            try {
                                TaskDetail taskDetail = TaskDetail.parse(data.getJSONArray("dataList"));
                                fragment.fillTaskDetail(taskDetail);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject data) {
                            super.onFailure(statusCode, headers, error, data);
                        }
                    });

            rootView = mLinearLayout;
        } else {
            mContext = getActivity(); // 屏幕旋转后用新的 Activity
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Combines the steps of readIntentExtras and initDownloadManager; mContext must already be
     * set, because the extras come from that activity's intent.
     */
    private void initData() {
        // 获取参数
        Bundle extras = ((Activity)mContext).getIntent().getExtras();
        if (extras != null) {
            softId = extras.getInt("ID", -1);
            apkFileName = extras.getString("SoftAPKname") + ".apk";
            apkName = extras.getString("SoftAPKname");
            softName = extras.getString("SoftName");
            packageName = extras.getString("SoftPackName");
            size = extras.getString("SoftSize");
            imageUrl = extras.getString("SoftImg");
            score = extras.getString("SoftScore");
            pageNum = extras.getInt("PageNum", 1);
        }

        downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadHelper = new DownloadHelper(downloadManager);
        receiver = new DownloadCompleteReceiver();
        mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Builds the same view tree as the first branch of onCreateView and sends the detail request;
     * it needs mContext and the extras fields set first, since softName, imageUrl, score and size
     * are shown right away.
     */
    private View initView() {
        imageLoader = new ImageLoader(mContext);
        LinearLayout mLinearLayout = new LinearLayout(mContext);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        HeadBannerView mHeadBannerView = new HeadBannerView(mContext);
        mHeadBannerView.getBackButton().setOnClickListener(this);
        mHeadBannerView.getRightButton().setVisibility(View.INVISIBLE);
        mHeadBannerView.getTitleView().setText(softName);
        mLinearLayout.addView(mHeadBannerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(mContext, 45.0F)));

        AppDetailView taskDetailView = new AppDetailView(mContext);
        mLinearLayout.addView(taskDetailView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconImage = taskDetailView.getIconView();
        nameView = taskDetailView.getNameView();
        scoreView = taskDetailView.getPriceView();
        sizeView = taskDetailView.getSizeView();
        actionButton = taskDetailView.getDownloadButton();
        task1View = taskDetailView.getExtraInfoFirst();
        task2View = taskDetailView.getExtraInfoSecond();
        image1View = taskDetailView.getScreenshotLeft();
        image2View = taskDetailView.getScreenshotRight();
        webView = taskDetailView.getIntroWebView();
        hideButton = taskDetailView.getIntroMoreButton();
        introLayout = taskDetailView.getIntroLayout();
        actionButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);

        imageLoader.display(imageUrl, iconImage);
        nameView.setText(softName);
        scoreView.setText(score);
        sizeView.setText(size + "MB");
        SignedParams requestParams = new SignedParams(mContext);
        RequestHelper.request(((ApiEndpoint) new ApiRequest(requestParams).create()).getUrl(),
                requestParams.buildRequestParams(softId, pageNum),
                new JsonResponseHandler() {
                    private TaskDetailFragment fragment = TaskDetailFragment.this;

                    @Override
                    public final void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                        super.onSuccess(statusCode, headers, data);
                        try {
                            TaskDetail taskDetail = TaskDetail.parse(data.getJSONArray("dataList"));
                            fragment.fillTaskDetail(taskDetail);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject data) {
                        super.onFailure(statusCode, headers, error, data);
                    }
                });

        return mLinearLayout;
    }

    /**
     * Stores the child views in fields and routes both buttons to onClick; this has to happen
     * before fillTaskDetail or any click, both of which use these fields.
     */
    private void bindViews(AppDetailView taskDetailView) {
        iconImage = taskDetailView.getIconView();
        nameView = taskDetailView.getNameView();
        scoreView = taskDetailView.getPriceView();
        sizeView = taskDetailView.getSizeView();
        actionButton = taskDetailView.getDownloadButton();
        task1View = taskDetailView.getExtraInfoFirst();
        task2View = taskDetailView.getExtraInfoSecond();
        image1View = taskDetailView.getScreenshotLeft();
        image2View = taskDetailView.getScreenshotRight();
        webView = taskDetailView.getIntroWebView();
        hideButton = taskDetailView.getIntroMoreButton();
        introLayout = taskDetailView.getIntroLayout();
        actionButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
    }

    /**
     * Needs imageLoader created and the views bound, otherwise the calls hit null fields.
     */
    private void bindHeaderInfo() {
        imageLoader.display(imageUrl, iconImage);
        nameView.setText(softName);
        scoreView.setText(score);
        sizeView.setText(size + "MB");
    }

    /**
     * Each call registers a new receiver and replaces the field, and onDestroy unregisters only
     * the one held in the field at that time.
     */
    private void initDownloadManager() {
        downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadHelper = new DownloadHelper(downloadManager);
        receiver = new DownloadCompleteReceiver();
        mContext.getApplicationContext().registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void readIntentExtras() {
        // 获取参数
        Bundle extras = ((Activity)mContext).getIntent().getExtras();
        if (extras != null) {
            softId = extras.getInt("ID", -1);
            apkFileName = extras.getString("SoftAPKname") + ".apk";
            apkName = extras.getString("SoftAPKname");
            softName = extras.getString("SoftName");
            packageName = extras.getString("SoftPackName");
            size = extras.getString("SoftSize");
            imageUrl = extras.getString("SoftImg");
            score = extras.getString("SoftScore");
            pageNum = extras.getInt("PageNum", 1);
        }
    }

    /**
     * Same request and handler as in onCreateView; the response arrives asynchronously, so
     * fillTaskDetail may run while the user is already on the page.
     */
    private void requestTaskDetail() {
        SignedParams requestParams = new SignedParams(mContext);
        RequestHelper.request(((ApiEndpoint) new ApiRequest(requestParams).create()).getUrl(),
                requestParams.buildRequestParams(softId, pageNum),
                new JsonResponseHandler() {
                    private TaskDetailFragment fragment = TaskDetailFragment.this;

                    @Override
                    public final void onSuccess(int statusCode, Header[] headers, JSONObject data) {
                        super.onSuccess(statusCode, headers, data);
                        try {
                            TaskDetail taskDetail = TaskDetail.parse(data.getJSONArray("dataList"));
                            fragment.fillTaskDetail(taskDetail);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject data) {
                        super.onFailure(statusCode, headers, error, data);
                    }
                });
    }

    /**
     * The switch unboxes the view's tag, so every view registered with this listener must carry an
     * Integer tag; tags matching no case, such as 0, make the click do nothing.
     */
    @Override
    public final void onClick(View v) {
        switch ((Integer)v.getTag()) {
            // On page 1 an extra request is sent with 3 in place of the page number; its handler
            // overrides nothing, so its response gets only JsonResponseHandler's default handling.
            case 0x111112: /* Download */
                if (pageNum == 1) {
                    SignedParams requestParams = new SignedParams(mContext);
                    RequestHelper.request(((ApiEndpoint) new ApiRequest(requestParams).create()).getUrl(),
                            requestParams.buildRequestParams(softId, 3), new JsonResponseHandler() {
                                private TaskDetailFragment fragment;
                            });
                }
                actionButton.setText("正在下载..");
                // Tag 0 matches no case, so further taps are ignored until
                // DownloadCompleteReceiver switches the button to the install tag.
                actionButton.setTag(0);
                startDownload();
                break;
            // Launches the app if installed, otherwise installs an already downloaded APK,
            // otherwise downloads it again; isLaunched is set before leaving so onPause starts the
            // trial timer and onResume evaluates it.
            case 0x111113: /* Open */
                String packageName = TaskDetailFragment.this.packageName;
                if (PackageUtils.isPackageInstalled(mContext, packageName)) {
                    AppState.isLaunched = true;
                    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                    startActivity(launchIntent);
                } else {
                    // getExternalStoragePublicDirectory resolves under the external storage root,
                    // so this path points at the file that startDownload's request writes.
                    String apkPath = File.separator + DOWNLOAD_DIR_NAME + File.separator + apkFileName;
                    String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

                    AppState.isLaunched = true;
                    File apkFile = new File(SDCardRoot + apkPath);
                    if (apkFile.exists()) {
                        Intent intent = PackageUtils.getInstallIntent(apkFile);
                        mContext.startActivity(intent);
                    } else {
                        startDownload();
                    }
                }
                break;
            // Installs the downloaded APK; isLaunched is set first so returning to the page runs
            // onResume's trial evaluation.
            case 0x111114: /* Inst */
                AppState.isLaunched = true;
                String apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        DOWNLOAD_DIR_NAME + File.separator + apkFileName;
                PackageUtils.installApk(mContext, apkFilePath);
                break;
            // Gives the intro area full width and content height with 10dp side and 15dp vertical
            // margins, then hides the button that triggered it, so it can fire only once.
            case 0x111115:
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtil.dpToPx(mContext, 10.0F);
                lp.rightMargin = DensityUtil.dpToPx(mContext, 10.0F);
                lp.topMargin = DensityUtil.dpToPx(mContext, 15.0F);
                lp.bottomMargin = DensityUtil.dpToPx(mContext, 15.0F);
                introLayout.setLayoutParams(lp);
                hideButton.setVisibility(View.GONE);
                break;
            // Closes the hosting activity.
            case 0x111116:
                ((Activity)mContext).finish();
                break;
            // Tag set by fillTaskDetail when the stored value it checks equals "3"; the click only
            // shows a toast.
            case 0x111121:
                Toast.makeText(mContext, "测试状态不给予下载!", Toast.LENGTH_LONG).show();
                break;
            // Tag set by fillTaskDetail when DeviceInfo reports no network; the button keeps its
            // label but only shows a toast.
            case 0x111123:
                Toast.makeText(mContext, "网络连接失败!", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Downloads only when external storage is mounted: ensures the folder exists, removes an older
     * file of the same name so the earlier copy is not left under that name, enqueues the request
     * and persists its id; without storage it shows a centered toast instead.
     */
    private void startDownload() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File f = Environment.getExternalStoragePublicDirectory(DOWNLOAD_DIR_NAME);
            if (!f.exists() || !f.isDirectory()) {
                f.mkdirs();
            }
            File apkFile = new File(f, apkFileName);
            if (apkFile.exists()) {
                apkFile.delete();
            }
            // Relies on fillTaskDetail having stored downloadUrl first.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setDestinationInExternalPublicDir(DOWNLOAD_DIR_NAME, apkFileName);
            request.setMimeType("application/com.cyz.func.main.file");
            downloadId = downloadManager.enqueue(request);
            // The id is also kept in downloadId, which is what DownloadCompleteReceiver compares
            // against.
            ParamReader.saveLong(mContext, DOWNLOAD_ID_KEY, downloadId);
        } else {
            Toast t = Toast.makeText(mContext, "需要SD卡。", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        }
    }

    /**
     * Same launch, install or download fallback as the Open case in onClick.
     */
    private void launchOrInstall(String packageName) {

        if (PackageUtils.isPackageInstalled(mContext, packageName)) {
            AppState.isLaunched = true;
            Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
            startActivity(launchIntent);
        } else {
            String apkPath = File.separator + DOWNLOAD_DIR_NAME + File.separator + apkFileName;
            String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

            AppState.isLaunched = true;
            File apkFile = new File(SDCardRoot + apkPath);
            if (apkFile.exists()) {
                Intent intent = PackageUtils.getInstallIntent(apkFile);
                mContext.startActivity(intent);
            } else {
                startDownload();
            }
        }
    }

    /**
     * Two paths: when a click set isLaunched before leaving, the trial counter restarts at once;
     * otherwise, with a known package name, a one-second poll watches whether the user opens the
     * target app some other way.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AppState.isLaunched) {
            elapsedSeconds = 0;
            Toast.makeText(mContext, "立即体验,将获得对应奖励", Toast.LENGTH_LONG).show();
            startTrialTimer();
        } else {
            if (!TextUtils.isEmpty(packageName)) {
                if (launchWatchTask != null) {
                    launchWatchTask.cancel();
                }

                // Runs immediately and then every second; a match marks the app launched, restarts
                // the trial counter and stops polling. Each tick bumps timeoutCounter, and once it
                // exceeds 15 the watch stops, so it covers ticks at 0 through 15 seconds, 16 polls
                // in all.
                launchWatchTask = new TimerTask() {
                    private TaskDetailFragment fragment = TaskDetailFragment.this;

                    @Override
                    public final void run() {
                        if (isTopActivity(fragment.mContext, fragment.packageName)) {
                            System.out.println("8888重新开始计时~~~");
                            AppState.isLaunched = true;
                            elapsedSeconds = 0;
                            startTrialTimer();
                            timeoutCounter = 0;
                            launchWatchTask.cancel();
                        }
                        timeoutCounter++;
                        if (timeoutCounter > 15) {
                            timeoutCounter = 0;
                            launchWatchTask.cancel();
                            System.out.println("8888取消任務~~~");
                        }

                    }
                };
                // Any earlier watch was cancelled just above, so at most one watch polls at a
                // time.
                timer.scheduleAtFixedRate(launchWatchTask, 0L, 1000L);
            }
        }
    }

    /**
     * Loads trialTime lazily when still -1, and cancels any earlier trialTask so only one task
     * increments elapsedSeconds at a time.
     */
    private void startTrialTimer() {
        if (trialTime == -1) {
            trialTime = ParamReader.getInt(mContext, "DL_TASKTime");
        }

        if (trialTask != null) {
            trialTask.cancel();
        }
        trialTask = new TimerTask() {
            private TaskDetailFragment fragment = TaskDetailFragment.this;
            // Seconds are not counted until the target package is first seen on top; after that
            // the check is skipped and every tick counts, even if the user switches away.
            private boolean awaitingLaunch = true;

            @Override
            public final void run() {
                if (awaitingLaunch) {
                    if (!isTopActivity(fragment.mContext, fragment.packageName)) {
                        return;
                    } else {
                        awaitingLaunch = false;
                    }
                }

                // 从用户启动 正在试玩 到结束试玩这段时间内统计秒数

                elapsedSeconds++;
                // Example: trialTime 20 and the app first on top at the third tick gives
                // elapsedSeconds 1 then, and 20 about nineteen ticks later, when startTaskAction
                // is posted to the UI thread and the task stops itself.
                if (elapsedSeconds >= trialTime) { // 试玩成功
                    ((Activity)fragment.mContext).runOnUiThread(new Runnable() {
                        private TaskDetailFragment fragment = TaskDetailFragment.this;

                        @Override
                        public final void run() {
                            PackageUtils.startTaskAction(fragment.mContext, fragment.softId, fragment.pageNum,
                                    fragment.apkName, fragment.softName, fragment.actionButton);
                        }
                    });

                    // Clearing the flag makes the next onResume skip its evaluation, leaving
                    // actionButton untouched.
                    AppState.isLaunched = false;
                    trialTask.cancel();
                }
            }
        };
        // First run has no delay, then one run per second on the Timer thread.
        timer.scheduleAtFixedRate(trialTask, 0L, 1000L);

    }

    /**
     * Runs on every return to the page, including the first display; only when isLaunched is set
     * does it stop the counter and judge the trial. Example: trialTime 30 and elapsedSeconds 12
     * gives the first toast, 30 or more gives the second; either way the button becomes Open.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (AppState.isLaunched) {
            AppState.isLaunched = false;

            if (trialTask != null) {
                trialTask.cancel();
            }

            // trialTime still -1 makes this false for any elapsedSeconds of 0 or more, so the
            // second toast shows.
            if ((elapsedSeconds < trialTime)) {
                Toast.makeText(mContext, "您体验的时间不够，不能获得奖励", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "体验成功，详细信息，请查看任务记录", Toast.LENGTH_LONG).show();
            }
            actionButton.setText("继续体验");
            actionButton.setTag(0x111113); // Open
        }
    }

    // Whether the top activity of the foreground task belongs to the given package
    private static boolean isTopActivity(Context context, String packageName) {
        // Asks for at most one running task, the foreground one, and reads its top activity's
        // class and package names.
        String topClassName = null;
        String topPackageName = null;
        List<ActivityManager.RunningTaskInfo> runningTasks =
                ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (runningTasks != null) {
            ComponentName topActivity = runningTasks.get(0).topActivity;
            topClassName = topActivity.getClassName();
            topPackageName = topActivity.getPackageName();
        }
        // Prefix match on either name: packageName "com.example" matches a top package
        // "com.example.extra" or a class "com.example.MainActivity"; a null packageName or no task
        // info gives false.
        return packageName != null && topClassName != null && topPackageName != null
                && (topClassName.startsWith(packageName) || topPackageName.startsWith(packageName));
    }

    /**
     * Only runs when the retained fragment is really destroyed; the receiver is unregistered from
     * the application context it was registered on, both tasks stop, and the Timer thread ends.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        mContext.getApplicationContext().unregisterReceiver(receiver);
        if (launchWatchTask != null) {
            timeoutCounter = 0;
            launchWatchTask.cancel();
        }
        if (trialTask != null) {
            trialTask.cancel();
        }
        timer.cancel();
    }

    /**
     * Confirm dismisses, switches the button to Open with isLaunched set, and starts installing
     * the APK from the download folder; cancel only dismisses, leaving the install tag set by the
     * receiver.
     */
    private void showDownloadSuccessDialog() {
        confirmDialog = new ConfirmDialog(mContext, "恭喜您下载成功!", new DialogListener() {
            private TaskDetailFragment fragment = TaskDetailFragment.this;

            @Override
            public final void onConfirm(ConfirmDialog dialog) {
                dialog.dismiss();
                actionButton.setText("继续体验");
                actionButton.setTag(0x111113); // Open
                AppState.isLaunched = true;
                String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +
                        DOWNLOAD_DIR_NAME + File.separator + apkFileName;
                PackageUtils.installApk(mContext, apkPath);
            }

            @Override
            public final void onCancel(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        confirmDialog.setButtonText("取消", "安装");
        confirmDialog.show();
    }

    /**
     * DOWNLOAD_COMPLETE broadcasts arrive for any download on the device, so only the id saved by
     * startDownload is acted on.
     */
    final class DownloadCompleteReceiver extends BroadcastReceiver {

        private TaskDetailFragment fragment = TaskDetailFragment.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no id, and it differs from the 0 that
            // downloadId starts at.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (id == fragment.downloadId) {
                // The install label and tag are set before the status check, so a failed download
                // also leaves the button on install; notification and dialog come only on
                // STATUS_SUCCESSFUL.
                fragment.actionButton.setText("安装");
                fragment.actionButton.setTag(0x111114); // Inst
                int downloadStatus = fragment.downloadHelper.queryStatus(fragment.downloadId);

                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                    PackageUtils.showDownloadNotification(fragment.mContext, fragment.softName, 1);
                    fragment.showDownloadSuccessDialog();
                }
            }
        }
    }

    /**
     * Everything runs inside one try that swallows every Exception, so a failure at any step
     * leaves the later views, downloadUrl and actionButton as they were.
     */
    private void fillTaskDetail(TaskDetail taskDetail) {
        try {
            imageLoader.display(taskDetail.getImage1Url(), image1View);
            imageLoader.display(taskDetail.getImage2Url(), image2View);
            webView.loadDataWithBaseURL("file://", taskDetail.getIntroHtml(), "text/html", "UTF-8",
                    "about:blank");

            // Multiplier read as a string defaulting to "1"; each reward shown is the server score
            // times this value.
            float factor = Float.valueOf(ParamReader.getString(mContext, "0x111126", "1"));
            String scoreUnit = ParamReader.getString(mContext, "0x111127", "趣币");
            ForegroundColorSpan redFcs = new ForegroundColorSpan(Color.RED);
            // Example: task score "50" and factor 1.5 give "75.0", since Float string conversion
            // always keeps a fractional part; a factor of 1 turns "50" into "50.0".
            String score = "" + Float.valueOf(taskDetail.getTaskScore()) * factor;
            String intro = "1." + taskDetail.getAppName() + ",可获得" + score + scoreUnit;

            SpannableStringBuilder taskIntro = new SpannableStringBuilder(intro);
            // The score sits directly before the unit at the end of the text, so this span colors
            // exactly the score. Example: a length of 20 with score "75.0" and a two-character
            // unit gives first 14 and second 18.
            int first = intro.length() - score.length() - scoreUnit.length();
            int second = intro.length() - scoreUnit.length();
            taskIntro.setSpan(redFcs, first, second, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            task1View.setText(taskIntro);

            score = "" + Float.valueOf(taskDetail.getSignInScore()) * factor;
            intro = "2.次日签到 ,可获得" + score + scoreUnit;
            taskIntro = new SpannableStringBuilder(intro);
            first = intro.length() - score.length() - scoreUnit.length();
            second = intro.length() - scoreUnit.length();
            taskIntro.setSpan(redFcs, first, second, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            task2View.setText(taskIntro);

            // Stored before the button gets a download tag, so that tag is never set here without
            // a URL.
            downloadUrl = taskDetail.getDownloadUrl();
            boolean installed = PackageUtils.isPackageInstalled(mContext, packageName);

            boolean apkExist = PackageUtils.isFileExist(File.separator + DOWNLOAD_DIR_NAME + File.separator + apkFileName);

            // Default labels for page 1; other pages replace all three below.
            String proOpenStatus = "打开", learnStartStatus = "立即安装", learnDownStatus = "免费下载";
            // A stored value of "3" puts the button in the test state and skips the trial time and
            // state logic below.
            if (ParamReader.getString(mContext, "0x111123").equals("3")) {
                actionButton.setText("测试状态");
                actionButton.setTag(0x111121); // Test
            } else {
                // Page 1 takes the trial length from the server, other pages use 20 seconds; both
                // are persisted so startTrialTimer can reload them after trialTime is reset to -1.
                if (pageNum == 1) {
                    trialTime = taskDetail.getTrialTime();
                    ParamReader.saveInt(mContext, "DL_TASKTime", trialTime);
                } else {
                    proOpenStatus = "签到";
                    learnStartStatus = "签到安装";
                    learnDownStatus = "签到下载";
                    trialTime = 20;
                    ParamReader.saveInt(mContext, "DL_TASKTime", trialTime);
                }
                // Installed means Open whether or not the APK is present; APK only means Install;
                // neither means Download.
                if (installed && !apkExist) {
                    actionButton.setText(proOpenStatus);
                    actionButton.setTag(0x111113); // Open
                } else if (apkExist) {
                    if (installed) {
                        actionButton.setText(proOpenStatus);
                        actionButton.setTag(0x111113); // Open
                    } else {
                        actionButton.setText(learnStartStatus);
                        actionButton.setTag(0x111114); // Inst
                    }
                } else if (!installed && !apkExist) {
                    actionButton.setText(learnDownStatus);
                    actionButton.setTag(0x111112); // Download
                }
                DeviceInfo deviceInfo = DeviceInfo.getDeviceInfo(mContext);
                // Overrides the tag but not the text, so the button keeps its label and the click
                // only shows the network toast.
                if (deviceInfo.isNetworkUnavailable()) {
                    actionButton.setTag(0x111123);
                }
            }

        } catch (Exception e) {
        }
    }
}

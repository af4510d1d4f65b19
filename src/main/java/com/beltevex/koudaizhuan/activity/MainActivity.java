/*
 * Hosts the web front end in a pull-to-refresh WebView and appends a device-specific suffix to its
 * user agent. It also exposes a JavaScript bridge named "koudaizhuan" that lets page script start
 * logins, open windows, share, reload and query installed apps. During setup it starts the
 * sharing, offer-wall and push SDKs, posts device details to the device info endpoint, creates a
 * download folder on external storage and starts a background service. The loading dialog opened
 * in setupViews closes once page progress reaches 66 or loading fails. The first time progress
 * reaches 66, an update check starts; after its APK install screen opens, every onResume checks
 * again.
 */
package com.beltevex.koudaizhuan.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.beltevex.koudaizhuan.MyBaseActivity;
import com.beltevex.koudaizhuan.R;
import com.beltevex.koudaizhuan.bean.ShareContent;
import com.beltevex.koudaizhuan.listener.MyXGIOperateCallback;
import com.beltevex.koudaizhuan.share.ShareUtills;
import com.beltevex.koudaizhuan.utils.IntegralWallUtils;
import com.beltevex.koudaizhuan.utils.LoginUtils;
import com.beltevex.koudaizhuan.utils.SystemUtils;
import com.beltevex.koudaizhuan.utils.TimeUtils;
import com.beltevex.koudaizhuan.utils.UpdateUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

public class MainActivity extends MyBaseActivity
{
	private PullToRefreshWebView ptWebView;
	private WebView webview;
	private ImageView btn_account;

	private String url = "http://app.example/";
	private String request_url = url.concat("device/info");
	private String USER_AGENT;

	/**
	 * isContinue gates openNewWind, isUpdate makes the first update check one-shot, and
	 * isInstalled turns on rechecks in onResume.
	 */
	private boolean isContinue;
	private boolean isUpdate;
	private boolean isInstalled;
	private String info;
	private Handler mHandler = new Handler();

	private static final String ACTION_NAME = "com.android.CoreService";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mAppContext = MainActivity.this;
		
		// setupViews runs first so USER_AGENT and IntegralWallUtils.USER_ID are set before
		// setupDatas starts the SDKs.
		setupViews();
		setupDatas();
	}

	public void setupViews()
	{		
		try
		{
			USER_AGENT = SystemUtils.read(mAppContext, SystemUtils.FILE_PATH);
			if (USER_AGENT == null)
			{
				USER_AGENT = ";{device_id:" + SystemUtils.getMIEI(mAppContext) + "};" + "{ver:" + SystemUtils.getVersionName(mAppContext) + "};{client-kdz-android}";
				IntegralWallUtils.USER_ID = SystemUtils.getMIEI(mAppContext);
			}
			else
			{
				// Takes the text between the first ":" and the first "}"; for
				// ";{device_id:abc};{ver:1.0};{client-kdz-android}" that gives "abc".
				IntegralWallUtils.USER_ID = USER_AGENT.substring(USER_AGENT.indexOf(":") + 1, USER_AGENT.indexOf("}"));
			}
			
		}
		catch (Exception e)
		{
			LogUtils.e(e.getMessage(),e);
		}

		isContinue = true;
		isUpdate = true;
		isInstalled = false;

		btn_account = (ImageView) findViewById(R.id.btn_account);
		btn_account.setOnClickListener(onClickListener);

		ptWebView = (PullToRefreshWebView) findViewById(R.id.webview);
		ptWebView.setOnRefreshListener(onRefreshListener);
		// Only pull-down refresh is active, and it reloads the base URL.
		ptWebView.setPullLoadEnabled(false);

		webview = ptWebView.getRefreshableView();
		webview.setWebViewClient(webViewClient);
		webview.setWebChromeClient(webChromeClient);
		webview.setDownloadListener(downloadListener);

		webview.getSettings().setDomStorageEnabled(true);

		// The suffix starts with ";" so it reads as an extra segment after the WebView's default
		// agent string.
		webview.getSettings().setUserAgentString(webview.getSettings().getUserAgentString() + USER_AGENT);
		webview.getSettings().setJavaScriptEnabled(true);
		// Page script reaches JsBindings as window.koudaizhuan; bridge calls arrive off the UI
		// thread, which is why reload and check_installed_app post their WebView work with
		// runOnUiThread.
		webview.addJavascriptInterface(new JsBindings(), "koudaizhuan");
		webview.setHorizontalScrollBarEnabled(false);

		webview.getSettings().setDomStorageEnabled(true);
		if(Build.VERSION.SDK_INT >= 19)
			WebView.setWebContentsDebuggingEnabled(true);
		 webview.loadUrl(url);
		// Closed by onProgressChanged at 66 percent or by onReceivedError.
		showDefaultProgressDialog("数据加载中，请稍候...");
	}

	/**
	 * 填充资源
	 */
	public void setupDatas()
	{
		ShareSDK.initSDK(mAppContext);
		IntegralWallUtils.initZY(mAppContext);
		IntegralWallUtils.initDM(mAppContext);

		// 开启logcat输出，方便debug，发布时请关闭
		XGPushConfig.enableDebug(mAppContext, false);

		// 注册推送服务，每次调用registerPush方法都会使该android手机与账号绑定
		XGPushManager.setTag(mAppContext, android.os.Build.MODEL);// android.os.Build.MODEL 设备型号
		// Binds push delivery to the device id as the account, with the device model set as a tag.
		XGPushManager.registerPush(getApplicationContext(), SystemUtils.getMIEI(mAppContext), new MyXGIOperateCallback());

		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("device_id", SystemUtils.getMIEI(mAppContext));
		params.addBodyParameter("device_name", android.os.Build.MODEL);
		params.addBodyParameter("ssid", SystemUtils.getConnectionInfo(mAppContext));
		params.addBodyParameter("phone", SystemUtils.getMobileTel(mAppContext));
		params.addBodyParameter("device_type", "android");
		params.addBodyParameter("os_version", android.os.Build.VERSION.RELEASE);
		params.addBodyParameter("mac", SystemUtils.getLocalMacAddress(mAppContext));
		// The signature is the MD5 of the device id followed by a fixed suffix, letting the server
		// recompute it from device_id.
		params.addBodyParameter("sign", SystemUtils.md5(SystemUtils.getMIEI(mAppContext).concat("SIGN_SALT_PLACEHOLDER")));
		// Asynchronous; the success callback only logs and failures are ignored.
		httpUtils.send(HttpRequest.HttpMethod.POST, request_url, params, requestCallBack);

		File file = new File(Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("koudaizhuan"));
		if (!file.exists())
			file.mkdir();

		// setPackage limits the implicit action to this app, which newer Android versions require
		// before startService will accept it.
		startService(new Intent(ACTION_NAME).setPackage(getPackageName()));
	}

	protected View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The animation keeps running until onPageFinished clears it.
			Animation operatingAnim = AnimationUtils.loadAnimation(mAppContext, R.anim.tip);
			LinearInterpolator lin = new LinearInterpolator();
			operatingAnim.setInterpolator(lin);
			btn_account.startAnimation(operatingAnim);
			webview.loadUrl(url);

		}
	};

	private RequestCallBack<String> requestCallBack = new RequestCallBack<String>()
	{
		@Override
		public void onSuccess(ResponseInfo<String> response)
		{
			LogUtils.d("请求成功");
		}

		@Override
		public void onFailure(HttpException error, String msg)
		{

		}
	};

	private PullToRefreshBase.OnRefreshListener<WebView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<WebView>()
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView)
		{
			webview.loadUrl(url);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView)
		{

		}
	};

	private WebViewClient webViewClient = new WebViewClient()
	{
		// Links on the same host as the base URL load in place; all others go to an external
		// ACTION_VIEW handler. "tel:123" has no host, so the comparison is false and it goes to
		// the dialer. Returning true stops the WebView from loading the link itself.
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// 本站的链接还是在当前的webview里跳转，其他网站的链接交给浏览器，不带js接口
			if (Uri.parse(MainActivity.this.url).getHost().equals(Uri.parse(url).getHost()))
				view.loadUrl(url);
			else
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				catch (ActivityNotFoundException e)
				{
					LogUtils.e(e.getMessage(), e);
				}
			return true;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			dismissDefaultProgressDialog();
			// Replaces the failed page with a bundled asset page.
			webview.loadUrl("file:///android_asset/no-wifi.html");
		}

		public void onPageFinished(WebView view, String url)
		{
			String label = TimeUtils.formatDateTime(System.currentTimeMillis());
			ptWebView.setLastUpdatedLabel(label);
			// Ends the pull-to-refresh state and stamps the label for every finished page,
			// including those loaded by the button or the bridge.
			ptWebView.onPullDownRefreshComplete();
			btn_account.clearAnimation();
		}
	};

	private DownloadListener downloadListener = new DownloadListener()
	{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
		{
			File file = new File(Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("koudaizhuan"));
			if (!file.exists())
				file.mkdir();

			// The file name is everything after the last "/": ".../files/app.apk" gives "app.apk",
			// and a query string stays attached ("x.apk?v=2").
			String APK_NAME = url.substring(url.lastIndexOf("/") + 1, url.length());
			String APP_DIR = Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("koudaizhuan").concat(File.separator).concat(APK_NAME);
			Intent intent = new Intent("com.beltevex.koudaizhuan.Service");
			intent.putExtra("name", APK_NAME);
			intent.putExtra("dir", APP_DIR);
			intent.putExtra("url", url);
			intent.setPackage(getPackageName());
			// The download is handed to the app's own service, which gets the file name, target
			// path and source URL.
			startService(intent);
		}
	};

	private WebChromeClient webChromeClient = new WebChromeClient()
	{
		// 这个方法是监听网页加载情况
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			// Every callback at or above 66 closes the dialog, but isUpdate lets checkUpdate run
			// only once per activity instance.
			if (newProgress >= 66)
			{
				dismissDefaultProgressDialog();
				if (isUpdate)
				{
					isUpdate = false;
					UpdateUtils.checkUpdate(mAppContext, callBack);
				}
			}
		}
	};

	public class JsBindings
	{
		@JavascriptInterface
		public void Login(String loginType)
		{
			// The toast is shown for any login type; unknown types do nothing more.
			LoginUtils loginUtils = new LoginUtils(mAppContext, webview);
			toastSomething("请稍候...");
			if (loginType.equals("weixin"))
			{
				Wechat wx = new Wechat(mAppContext);
				// Clears the stored account before authorizing so the user gets a fresh
				// authorization instead of a cached one.
				wx.getDb().removeAccount();
				wx.removeAccount();
				loginUtils.authorize(wx);
			}
			else if (loginType.equals("qq"))
			{
				QQ qq = new QQ(mAppContext);
				qq.getDb().removeAccount();
				qq.removeAccount();
				loginUtils.authorize(qq);
			}
			else if (loginType.equals("account_update"))
			{
				loginUtils.loginOld();
			}
		}

		@JavascriptInterface
		public void setAccessNetwork()
		{
			SystemUtils.setNetworkMethod(mAppContext);
		}

		@JavascriptInterface
		public void openNewWind(String openUrl)
		{
			// Debounce: the first call opens NewWebActivity and further calls within 400 ms are
			// dropped, so two taps 100 ms apart open one window.
			if (isContinue)
			{
				isContinue = false;
				Intent intent = new Intent(mAppContext, NewWebActivity.class);
				intent.putExtra("url", openUrl);
				startActivity(intent);
				mHandler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						isContinue = true;
					}
				}, 400);
			}
		}

		@JavascriptInterface
		public void friendInvite(String title, String url, String pic, String text)
		{
			ShareContent shareContent = new ShareContent();
			shareContent.title = title;
			shareContent.url = url;
			shareContent.image_url = pic;
			shareContent.text = text;
			// Packs the page-supplied strings into a ShareContent and shows the share chooser.
			ShareUtills.showShareDialog(mAppContext, shareContent);
		}

		@JavascriptInterface
		public void reload()
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					webview.loadUrl(url);
				}
			});
		}

		@JavascriptInterface
		public void check_installed_app(String app, String packname)
		{

			// Answers through a javascript: URL; for app "12" and package "com.x" not installed it
			// loads
			// javascript:check_installed_app_callback({"appid":"12","installed":0,"packname":"com.x"}).
			if (SystemUtils.checkPackageInstalled(mAppContext, packname))
			{
				info = "javascript:check_installed_app_callback({\"appid\":\"" + app + "\",\"installed\":1,\"packname\":\"" + packname + "\"})";
			}
			else
			{
				info = "javascript:check_installed_app_callback({\"appid\":\"" + app + "\",\"installed\":0,\"packname\":\"" + packname + "\"})";
			}
			// Copied to a final local because the Runnable runs later and another bridge call may
			// overwrite info first.
			final String callback = info;
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					webview.loadUrl(callback);
				}
			});
		}

		@JavascriptInterface
		public void open_installed_app(String packname)
		{
			try
			{
				// Any exception from resolving or starting the launch intent, for example when the
				// package has no launch activity, is logged instead of propagating.
				Intent open = getPackageManager().getLaunchIntentForPackage(packname);
				startActivity(open);
			}
			catch (Exception e)
			{
				LogUtils.e(e.getMessage(),e);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Makes later getIntent calls return the newest intent rather than the one that created
		// the activity.
		setIntent(intent);
	}

	/**
	 * 监听返回键
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Double press to exit: with exitTime 10000, a press at 11500 is 1500 ms later, within
			// 2000, and finishes; a first press only shows the toast and records the time.
			if (System.currentTimeMillis() - exitTime > 2000)
			{
				toastSomething("再按一次退出程序");
				exitTime = System.currentTimeMillis();
			}
			else
			{
				finish();
				return super.onKeyDown(keyCode, event);
			}
		}
		// Every other key, and the first back press, is consumed here.
		return true;
	}

	private boolean isOnPause = false;

	@Override
	protected void onPause()
	{
		super.onPause();
		XGPushManager.onActivityStoped(mAppContext);
		try
		{
			if (webview != null)
			{
				// WebView.onPause is called by reflection; isOnPause is set only when the call
				// succeeds, so onResume resumes only a WebView that was paused.
				webview.getClass().getMethod("onPause").invoke(webview, (Object[]) null);
				isOnPause = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		XGPushManager.onActivityStarted(mAppContext);

		try
		{
			if (isOnPause)
			{
				if (webview != null)
				{
					webview.getClass().getMethod("onResume").invoke(webview, (Object[]) null);
				}
				isOnPause = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Once an install screen has been opened, each return to the activity checks for updates
		// again.
		if (isInstalled)
			UpdateUtils.checkUpdate(mAppContext, callBack);
	}

	/**
	 * Receives the update download: the dialog shows progress, and on success the APK install
	 * screen opens.
	 */
	private RequestCallBack<File> callBack = new RequestCallBack<File>()
	{
		@Override
		public void onFailure(HttpException error, String msg)
		{
			dismissDefaultProgressDialog();
			toastSomething("下载失败");
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo)
		{
			dismissDefaultProgressDialog();
			toastSomething("下载成功");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
			startActivity(intent);
			isInstalled = true;
		}

		@Override
		public void onStart()
		{
			showDefaultProgressDialog("正在下载：" + 0 + "%");
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading)
		{
			// Percentage uses long arithmetic before the cast: 512 of 2048 bytes gives 51200 /
			// 2048 = 25.
			updateDefaultProgressDialog("正在下载：" + (int) ((current * 100) / total) + "%");
		}
	};

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ShareSDK.stopSDK(mAppContext);
		if (webview != null)
		{
			webview.getSettings().setBuiltInZoomControls(true);
			webview.setVisibility(View.GONE);
			long delayTime = ViewConfiguration.getZoomControlsTimeout();
			// Hides the WebView now and destroys it after the zoom-controls timeout, then clears
			// the field.
			mHandler.postDelayed(new Runnable()
			{
				public void run()
				{
					webview.destroy();
					webview = null;
				}
			}, delayTime);
		}
		isOnPause = false;
	}

}

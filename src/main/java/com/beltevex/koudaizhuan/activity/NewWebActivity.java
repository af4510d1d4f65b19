/*
 * Hosts a pull-to-refresh WebView that loads the URL passed in the launching intent and exposes
 * JsBindings to page scripts as "koudaizhuan". Page scripts call back into the activity for
 * titles, login, sharing, offer walls and app checks; calls that touch views or start work are
 * posted to the UI thread or to mHandler. mHandler is the hub: it runs the multi-image share
 * download and its progress, and maps offer-wall indices to IntegralWallUtils calls. The fields
 * mCurrentUrl, mTitle and isContinue are shared between the WebView clients, the JS bindings and
 * the back handling.
 */
package com.beltevex.koudaizhuan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.beltevex.koudaizhuan.MyBaseActivity;
import com.beltevex.koudaizhuan.R;
import com.beltevex.koudaizhuan.bean.ContentValue;
import com.beltevex.koudaizhuan.bean.ShareContent;
import com.beltevex.koudaizhuan.share.ImageDownloder;
import com.beltevex.koudaizhuan.share.MyDownloadStateListener;
import com.beltevex.koudaizhuan.share.SharePlatformUtils;
import com.beltevex.koudaizhuan.share.ShareUtills;
import com.beltevex.koudaizhuan.utils.IntegralWallUtils;
import com.beltevex.koudaizhuan.utils.LoginUtils;
import com.beltevex.koudaizhuan.utils.SystemUtils;
import com.beltevex.koudaizhuan.utils.TimeUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewWebActivity extends MyBaseActivity implements ContentValue {

	private PullToRefreshWebView ptWebView;
	private WebView webView;
	private ImageView btn_back;
	private ProgressBar mProgressBar;
	private TextView textView;
	/**
	 * Same object as this; kept as a field so anonymous listeners and JS bindings can use it as
	 * the Context.
	 */
	private Activity mAppContext;
	private Intent mIntent;

	/**
	 * Set once from the "url" extra and never changed, so reload, pull-to-refresh and the
	 * same-host check in shouldOverrideUrlLoading all refer to the launch URL.
	 */
	private String mCurrentUrl;
	
	/**
	 * Filled by getTitle from the page's 'apptitle' element; when it equals the string checked in
	 * onBackPressed and the page has history, back navigates inside the WebView instead of
	 * closing.
	 */
	private String mTitle;
	private String USER_AGENT;

	/**
	 * Shared debounce flag for openNewWind and openWall: while false, calls to either are ignored
	 * until a delayed runnable restores it.
	 */
	private boolean isContinue;
	
	private Button btn_account;

	// 分享设置
	private String MSG = "正在处理第 %d 张图片";
	/**
	 * External storage root plus a separator, the target folder handed to ImageDownloder for share
	 * images.
	 */
	private String DOWNLOADPATH;
	private ImageDownloder imageDownloder;// 多图片下载类
	private List<String> mUrls;// 多图片下载路径集合
	private String share_text;
	private String share_url;

	protected ProgressDialog mProgressDialog; // 系统默认的加载进度框

	/**
	 * Set only after WebView.onPause succeeds, so onResume resumes the WebView only after a
	 * matching pause.
	 */
	private boolean isOnPause = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_news);

		mAppContext = this;
		DOWNLOADPATH = Environment.getExternalStorageDirectory().getPath()
				.concat(File.separator);
		setupViews();
	}

	public void setupViews() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(onClickListener);
		btn_account=(Button) findViewById(R.id.btn_account);
		btn_account.setOnClickListener(onClickListener);

		textView = (TextView) findViewById(R.id.tv_title);
		ptWebView = (PullToRefreshWebView) findViewById(R.id.web_detail);
		ptWebView.setOnRefreshListener(onRefreshListener);
		ptWebView.setPullLoadEnabled(false);
		webView = ptWebView.getRefreshableView();
		
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.setDownloadListener(downloadListener);
		
		webView.getSettings().setDomStorageEnabled(true);
		// Appended to the WebView's default agent, giving for example "<default
		// UA>;{device_id:...};{ver:...};{client-kdz-android}".
		USER_AGENT = ";{device_id:" + SystemUtils.getMIEI(mAppContext) + "};" // 设备ID
				+ "{ver:" + SystemUtils.getVersionName(mAppContext) + "};"
				+ "{client-kdz-android}";// 设备类型
		webView.getSettings().setUserAgentString(
				new StringBuilder(String.valueOf(webView.getSettings().getUserAgentString()))
						.append(USER_AGENT).toString());
		webView.getSettings().setJavaScriptEnabled(true);
		// Must be registered before loadUrl so the first page can already call window.koudaizhuan.
		webView.addJavascriptInterface(new JsBindings(), "koudaizhuan");
		webView.setHorizontalScrollBarEnabled(false);
		// 使用软件渲染层
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			WebView.setWebContentsDebuggingEnabled(true);
		}
		
		mIntent = getIntent();
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		isContinue = true;
		mCurrentUrl=mIntent.getStringExtra("url");
		webView.loadUrl(mCurrentUrl);
	}

	/**
	 * 
	 * [方法功能说明] 更新加载进度框的提示内容
	 * 
	 * @param msg
	 */
	@Override
	protected void updateDefaultProgressDialog(String msg) {
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(msg);
		}
	}

	/**
	 * 
	 * [方法功能说明] 关闭默认的加载进度框
	 */
	@Override
	protected void dismissDefaultProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 
	 * [方法功能说明] 默认的数据加载的提示框
	 * 
	 * @param msg
	 *            : 提示内容
	 */
	@Override
	protected void showDefaultProgressDialog(String msg) {

		// API level 11 and above get the themed dialog; each call builds a new dialog and replaces
		// the reference that update and dismiss use.
		if (Build.VERSION.SDK_INT >= 11) {
			mProgressDialog = new ProgressDialog(mAppContext, R.style.dialog);
		} else {
			mProgressDialog = new ProgressDialog(mAppContext);
		}
		mProgressDialog.setMessage(msg);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	// js交互接口
	public class JsBindings {

		/**
		 * Holds the last built callback script; copied to a final local before being posted to the
		 * UI thread.
		 */
		private String info;

		/**
		 * Bridge methods run on a WebView background thread, so the view update is posted with
		 * runOnUiThread; the title is also kept in mTitle for back handling.
		 */
		@JavascriptInterface
		public void getTitle(String aTitle) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					textView.setText(mTitle = aTitle);
				}
			});
		}

		@JavascriptInterface
		public void setShareData(String title, String url, String pic,
				String text) {
			// 空实现，仅保留接口
		}

		@JavascriptInterface
		public void open_duiba(String url) {
			// 兑吧单点登录支持
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					initCreditActivity(url);
				}
			});
		}

		/**
		 * Clears any stored Wechat or QQ authorization first so authorize always asks again; types
		 * other than the three checked strings do nothing.
		 */
		@JavascriptInterface
		public void Login(String loginType) {
			LoginUtils loginUtils = new LoginUtils(mAppContext, webView);
			if (loginType.equals("weixin")) {
				Wechat wechat = new Wechat(mAppContext);
				// 先清除已有的用户授权
				wechat.getDb().removeAccount();
				wechat.removeAccount();
				loginUtils.authorize(wechat);
			} else if (loginType.equals("qq")) {
				QQ qq = new QQ(mAppContext);
				qq.getDb().removeAccount();
				qq.removeAccount();
				loginUtils.authorize(qq);
			} else if (loginType.equals("account_update")) { // 绑定老账号
				loginUtils.loginOld();
			}
		}

		@JavascriptInterface
		public void setAccessNetwork() {
			SystemUtils.setNetworkMethod(mAppContext);
		}

		/**
		 * pic holds image URLs separated by '|', e.g. "a.jpg|b.jpg" gives two entries; text and
		 * url are kept for the DOWNLOAD_COMPLETE step.
		 */
		@JavascriptInterface
		public void invateAticle(String title, String url, String pic,
				String text) {
			// 邀请好友文章，多图片分享
			mUrls = new ArrayList<String>();
			mUrls.clear();

			share_text = text;
			share_url = url;

			// 分割pic,对于pic中的每个图片Url,分别下载后，再逐个分享

			String mStr[] = pic.split("\\|");
			for (String string : mStr) {
				mUrls.add(string);
			}

			// The download is started from mHandler, so it runs on the main thread rather than the
			// bridge thread.
			mHandler.sendEmptyMessage(GETIMG);

		}

		@JavascriptInterface
		public void giftShare(String title, String url, String pic, String text) {
			// 晒收入分享
			ShareContent shareContent = new ShareContent();
			shareContent.title = title;
			shareContent.url = url;
			shareContent.image_url = pic;
			shareContent.text = text;
			// 直接定向到微信好友中
			SharePlatformUtils.shareToWechat(mAppContext, shareContent);
		}

		@JavascriptInterface
		public void show_account() {
			// 显示账户按钮
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					btn_account.setVisibility(View.VISIBLE);
				}
			});
		}

		/**
		 * @Description：会调用页面自身的loadUrl方法
		 */
		@JavascriptInterface
		public void reload() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(mCurrentUrl);
				}
			});
		}

		@JavascriptInterface
		public void copyText(String content) {
			// 复制到剪贴簿
			SystemUtils.copyTextToClip(mAppContext, content);
		}

		/**
		 * Opens the URL in a new instance of this activity; repeated calls within 400 ms, or
		 * during an openWall window, are dropped.
		 */
		@JavascriptInterface
		public void openNewWind(String url) {
			if(isContinue){
				isContinue=false;
				Intent intent=new Intent(mAppContext, NewWebActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isContinue=true;
					}
				}, 400);
			}
		}

		@JavascriptInterface
		public void friendInvite(String title, String url, String pic,
				String text) {
			ShareContent sc = new ShareContent();
			sc.title = title;
			sc.url = url;
			sc.image_url = pic;
			sc.text = text;
			ShareUtills.showShareDialog(mAppContext, sc);
		}

		/**
		 * Every union_name entry containing name sends its index to mHandler, e.g. "youmi" matches
		 * indices 3 and 20 and sends both, but only case 20 has handling; a blank name sends
		 * nothing, yet still holds isContinue false for 880 ms.
		 */
		@JavascriptInterface
		public void openWall(String name, String user_id) {
			// 打开积分墙
			if(isContinue){
				isContinue=false;
				if (name != null && !name.trim().equals("")) {
					for (int i = 0; i < union_name.length; i++) {
						// union_name表中的名称
						if (union_name[i].contains(name)) {
							mHandler.sendEmptyMessage(i);
						}
					}
				}
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						isContinue=true;
					}
				}, 880);
			}
		}

		/**
		 * Answers by running check_installed_app_callback in the page with a JSON object whose
		 * installed field is 1 or 0, e.g. {"appid":"7","installed":0,"packname":"x.y"}.
		 */
		@JavascriptInterface
		public void check_installed_app(String appid, String packname) {
			// 判断程序是否安装
			if (SystemUtils.checkPackageInstalled(mAppContext, packname)) {

				info = "javascript:check_installed_app_callback(" + "{\"appid\":"
						+ "\"" + appid + "\"" + "," + "\"installed\":" + 1 + ","
						+ "\"packname\":" + "\"" + packname + "\"" + "})";
			} else {

				info = "javascript:check_installed_app_callback(" + "{\"appid\":"
						+ "\"" + appid + "\"" + "," + "\"installed\":" + 0 + ","
						+ "\"packname\":" + "\"" + packname + "\"" + "})";
			}
			final String callback = info;
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					webView.loadUrl(callback);
				}
			});
		}
		
		/**
		 * Any exception from looking up or starting the launch intent is logged and otherwise
		 * ignored.
		 */
		@JavascriptInterface
		public void open_installed_app(String packname) {
			// 打开某个程序包
			try {
				Intent open = getPackageManager().getLaunchIntentForPackage(packname);
				startActivity(open);
			} catch (Exception e) {
				LogUtils.e(e.getMessage(), e);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// WebView.onPause is invoked reflectively; any failure is printed and isOnPause stays
		// false.
		try {
			if (webView != null) {
				webView.getClass().getMethod("onPause")
						.invoke(webView, (Object[]) null);
				isOnPause = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		try {
			// Skipped unless onPause succeeded, so the first onResume after onCreate leaves the
			// WebView untouched.
			if (isOnPause) {
				if (webView != null) {
					webView.getClass().getMethod("onResume")
							.invoke(webView, (Object[]) null);
				}
				isOnPause = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setVisibility(View.GONE);
			// 等缩放按钮显示时间过后再释放webView，ViewConfiguration.getZoomControlsTimeout()获取缩放按钮显示时间
			long delayTime = ViewConfiguration.getZoomControlsTimeout();
			// mHandler runs on the main looper, so the destroy still happens after the activity is
			// gone; webView is nulled once destroyed.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					webView.destroy();
					webView = null;
				}
			}, delayTime);
		}
		isOnPause = false;
	}
	
	@Override
	public void onBackPressed() {
		// Only the system back key takes this path; the on-screen back button also tears down
		// offer-wall SDKs before finishing.
		if (mTitle != null && mTitle.equals("拆红包") && webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}
	
	/** webView下载监听 */
	protected DownloadListener downloadListener = new DownloadListener(){

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Downloads go to a "koudaizhuan" folder at the external storage root, created on
			// first use.
			File downloadDir=new File(Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("koudaizhuan"));
			if(!downloadDir.exists()){
				downloadDir.mkdir();
			}
			// The file name is the text after the last '/', e.g. ".../files/app.apk" gives
			// "app.apk".
			String APK_NAME=url.substring(url.lastIndexOf("/")+1, url.length());
			String APP_DIR=Environment.getExternalStorageDirectory().getPath().concat(File.separator).concat("koudaizhuan").concat(File.separator).concat(APK_NAME);
			// Handed to a service in this app's own package by action; setPackage makes the intent
			// explicit to this package.
			Intent intent=new Intent("com.beltevex.koudaizhuan.Service");
			intent.putExtra("name", APK_NAME);
			intent.putExtra("dir", APP_DIR);
			intent.putExtra("url", url);
			intent.setPackage(getPackageName());
			startService(intent);
		}
		
	};
	
	/**
	 * 积分墙
	 */
	
	protected String[] union_name={
			"Wall_winadsWall",
			"Wall_dianjoyWall",
			"Wall_miidiWall",
			"Wall_youmiWall",
			"Wall_datouniaoWall",
			"Wall_yeeguoWall",
			"Wall_keydotWall",
			"Wall_beiduoadWall",
			"Wall_guomobWall",
			"Wall_chinazmobWall",
			"Wall_dianmoneyWall",
			"Wall_jdadsWall",
			"Wall_valderenWall",
			"Wall_mobsmarWall",
			"Wall_nextadingWall",
			"Wall_jiongyouWall",
			"Wall_yijifenWall",
			"Wall_imopanWall",
			"Wall_17unWall",
			"Wall_domobWall",
			"Wall_youmiWall"
	};
	
	private PullToRefreshBase.OnRefreshListener<WebView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<WebView>() {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
			// Detaching the chrome client stops progress-bar updates during a pull refresh;
			// onPageFinished attaches it again.
			webView.setWebChromeClient(null);
			webView.loadUrl(mCurrentUrl);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		}
	};

	private WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides once loading reaches 60 percent, e.g. 45 shows it and 60 hides it.
			if (newProgress >= 60) {
				mProgressBar.setVisibility(View.GONE);
			} else {
				mProgressBar.setVisibility(View.VISIBLE);
			}
		}
	};

	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 打开页面所在网站的链接在当前webview里跳转，其他网站的链接交给浏览器，不带js接口
			if (Uri.parse(mCurrentUrl).getHost().equals(Uri.parse(url).getHost())) {
				view.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					LogUtils.e(e.getMessage(), e);
				}
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			dismissDefaultProgressDialog();
			// Replaces the failed page with a bundled asset page.
			webView.loadUrl("file:///android_asset/no-wifi.html");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, final String url) {
			// Feeds the page's 'apptitle' element back through the bridge's getTitle, which sets
			// the title bar and mTitle.
			view.loadUrl("javascript:window.koudaizhuan.getTitle(document.getElementById('apptitle').innerHTML)");
			// 获取系统的日期
			String text = TimeUtils.formatDateTime(System.currentTimeMillis());
			ptWebView.setLastUpdatedLabel(text);
			ptWebView.onPullDownRefreshComplete();
			// Restores the chrome client removed by a pull refresh.
			webView.setWebChromeClient(webChromeClient);
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_account) {
				// Calls the page's own my_account function.
				webView.loadUrl("javascript:my_account()");
			}
			if (v.getId() == R.id.btn_back) {
				if (mTitle != null && mTitle.equals("拆红包")
						&& webView.canGoBack()) {
					webView.goBack();
				} else {
					// 销毁大头鸟
					IntegralWallUtils.destroyDTN(mAppContext);
					// 销毁果盟
					IntegralWallUtils.destroyGuomob(mAppContext);
					IntegralWallUtils.destroyCool(mAppContext);
					// 销毁易积分
					IntegralWallUtils.destroyYjf(mAppContext);
					// 销毁有米
					IntegralWallUtils.destroyYoumi(mAppContext);
					finish();
				}
			}
		}
	};

	/**
	 * 分享请求图片
	 */
	private final static int GETIMG = 348689;
	private final static int PROGRESS = 348740;
	private final static int DOWNLOAD_COMPLETE = 348706;
	private final static int DOWNLOAD_CANCEL = 348723;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GETIMG:
				// The listener receives this handler; PROGRESS below reads arg1 as the image
				// number and DOWNLOAD_COMPLETE reads obj as the downloaded file list.
				showDefaultProgressDialog("正在处理图片,请稍后...");
				imageDownloder = new ImageDownloder(DOWNLOADPATH, mUrls,
						new MyDownloadStateListener(mHandler));
				imageDownloder.startDownload();
				break;
			case PROGRESS:
				// With arg1 = 2 the dialog shows MSG formatted with 2.
				updateDefaultProgressDialog(String.format(MSG, msg.arg1));
				break;
			case DOWNLOAD_COMPLETE:
				dismissDefaultProgressDialog();
				@SuppressWarnings("unchecked")
				List<File> lisFiles = (List<File>) msg.obj;
				// Shares the downloaded files together with the text and link saved by
				// invateAticle.
				ShareUtills.mulWechatShare(mAppContext, lisFiles, share_text,
						share_url);
				break;
			case DOWNLOAD_CANCEL:
				if (imageDownloder != null) {
					imageDownloder.cancel();
				}
				break;
			// Indices 3 and 11 have no case and fall to default, so matches on those entries do
			// nothing.
			case 0:
				IntegralWallUtils.initWinAds(mAppContext);
				IntegralWallUtils.showWinAdsOffers(mAppContext);
				break;
			case 1:
				IntegralWallUtils.initDev(mAppContext);
				IntegralWallUtils.showDevOffers(mAppContext);
				break;
			case 2:
				// 米迪
				IntegralWallUtils.initMIDI(mAppContext);
				IntegralWallUtils.showMIDIOffers(mAppContext);
				break;
			case 4:
				// 大头鸟
				IntegralWallUtils.initDTN(mAppContext);
				IntegralWallUtils.showDTNOffers(mAppContext);
				break;
			case 5:
				// 壹果
				IntegralWallUtils.initYeeguo(mAppContext);
				IntegralWallUtils.showYeeguoOffers(mAppContext);
				break;
			case 6:
				IntegralWallUtils.initQD(mAppContext);
				IntegralWallUtils.showQDOffers(mAppContext);
				break;
			case 7:
				// 贝多
				IntegralWallUtils.initBeiduo(mAppContext);
				IntegralWallUtils.showBeiduoOffers(mAppContext);
				break;
			case 8:
				// 果盟
				IntegralWallUtils.initGuomob(mAppContext);
				IntegralWallUtils.showGuomobOffers(mAppContext);
				break;
			case 9:
				IntegralWallUtils.showZYOffers(mAppContext);
				break;
			case 10:
				// 点彩
				IntegralWallUtils.initDianCai(mAppContext);
				IntegralWallUtils.showDianCaiOffers(mAppContext);
				break;
			case 12:
				IntegralWallUtils.initCool(mAppContext);
				IntegralWallUtils.showCoolOffers(mAppContext);
				break;
			case 13:
				IntegralWallUtils.initZM(mAppContext);
				IntegralWallUtils.showZMOffers(mAppContext);
				break;
			case 14:
				IntegralWallUtils.showZDOffers(mAppContext);
				break;
			case 15:
				IntegralWallUtils.initJY(mAppContext);
				IntegralWallUtils.showJYOffers(mAppContext);
				break;
			case 16:
				// 易积分
				IntegralWallUtils.initYjf(mAppContext);
				IntegralWallUtils.showYjfOffers(mAppContext);
				break;
			case 17:
				// 磨盘
				IntegralWallUtils.initMopan(mAppContext);
				IntegralWallUtils.showMopanOffers(mAppContext);
				break;
			case 18:
				IntegralWallUtils.showYMOffers(mAppContext);
				break;
			case 19:
				IntegralWallUtils.showDMOffers(mAppContext);
				break;
			case 20:
				// 有米
				IntegralWallUtils.initYoumi(mAppContext);
				IntegralWallUtils.showYoumiOffers(mAppContext);
				break;
			default:
				break;
			}
		};
	};

	// 兑吧单点登录
	public void initCreditActivity(String urlString) {
		Intent i = new Intent();
		i.setClass(mAppContext, CreditActivity.class);

		// 设置导航条和title的背景色
		i.putExtra("navColor", "#3c3b41");
		i.putExtra("titleColor", "#ffffff");

		// 添加需要打开的地址
		i.putExtra("url", urlString);

		startActivity(i);

		CreditActivity.creditsListener = new CreditActivity.CreditsListener() {

			// 点击分享，显示分享标题、副标题、缩略图地址和链接
			@Override
			public void onShareClick(WebView webView, String url,
					String thumbnail, String title, String subtitle) {

				// Only displays the share fields in a list; choosing an item or pressing the
				// button just closes the dialog.
				new AlertDialog.Builder(webView.getContext())
						.setTitle("分享信息")
						.setItems(
								new String[] { "标题：" + title, "副标题：" + subtitle,
										"缩略图地址：" + thumbnail, "链接：" + url,
								}, null).setNegativeButton("确定", null).show();
			}

			// 跳转登录页面
			@Override
			public void onLoginClick(WebView webView, String url) {
				// Both buttons have no listener, so either choice only closes the dialog.
				new AlertDialog.Builder(webView.getContext())
						.setTitle("跳转登录")
						.setMessage("跳转到登录页面？")
						.setPositiveButton("是", null)
						.setNegativeButton("否", null).show();
			}
		};
	}
}

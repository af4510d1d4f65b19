/*
 * Builds its screen in code: a coloured bar, holding a back control and the page title, sits above
 * a WebView that loads the credits page. Calls from the page's script are moved onto the UI thread
 * and forwarded to the static listener. Any class may set that listener; when none is set, the
 * calls are dropped.
 */
package com.beltevex.koudaizhuan.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The credits page for the intent's "url", under a bar coloured "navColor" whose title and back
 * control are coloured "titleColor". The page asks for a share or a login through its
 * JavaScript object "credits"; the requests reach creditsListener.
 */
public class CreditActivity extends Activity {

	public interface CreditsListener {
		void onShareClick(WebView webView, String url, String thumbnail, String title, String subtitle);

		void onLoginClick(WebView webView, String url);
	}

	public static CreditsListener creditsListener;

	private WebView webView;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both colour extras must be strings that Color.parseColor accepts, such as "#RRGGBB"; a
		// missing or malformed one throws and the activity fails to open.
		int navColor = Color.parseColor(getIntent().getStringExtra("navColor"));
		int titleColor = Color.parseColor(getIntent().getStringExtra("titleColor"));

		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(navColor);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView back = new TextView(this);
		back.setText("〈 返回");
		back.setTextColor(titleColor);
		back.setPadding(24, 24, 24, 24);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		titleView = new TextView(this);
		titleView.setTextColor(titleColor);
		bar.addView(back);
		bar.addView(titleView);

		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl so the page's script can reach the "credits" object from its
		// first load.
		webView.addJavascriptInterface(new CreditsBindings(), "credits");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The bar's title follows the document title of the loaded page and is updated
				// after each page finishes loading.
				titleView.setText(view.getTitle());
			}
		});

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView's history first and closes the screen only when there is
		// no earlier page.
		if (webView.canGoBack())
			webView.goBack();
		else
			finish();
	}

	public class CreditsBindings {

		@JavascriptInterface
		public void share(final String url, final String thumbnail, final String title, final String subtitle) {
			// JavaScript bridge methods run off the UI thread, so the WebView and the listener are
			// touched only inside runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (creditsListener != null)
						creditsListener.onShareClick(webView, url, thumbnail, title, subtitle);
				}
			});
		}

		@JavascriptInterface
		public void login() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The listener gets the page's current URL, read on the UI thread at the
					// moment the request runs.
					if (creditsListener != null)
						creditsListener.onLoginClick(webView, webView.getUrl());
				}
			});
		}
	}
}

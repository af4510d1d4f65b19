/*
 * Splash screen that shows the launcher layout and counts launches in preferences, asking the home
 * launcher for a shortcut only on the first launch. It then posts a timer that opens MainActivity
 * after 1200 ms and finishes itself. Translucent status and navigation bars are requested only on
 * API 19 and above.
 */
package com.beltevex.koudaizhuan.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.beltevex.koudaizhuan.MyBaseActivity;
import com.beltevex.koudaizhuan.R;
import com.beltevex.koudaizhuan.utils.PreferencesUtils;
import com.lidroid.xutils.util.LogUtils;

public class LauncherActivity extends MyBaseActivity
{
	private Handler mHandler = new Handler();
	private AlertDialog dialog;
	private int loadCount = 0;
	private TelephonyManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(Build.VERSION.SDK_INT >= 19)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
			getWindow( ) .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
		}
		
		setContentView(R.layout.layout_launcher);
		mAppContext = LauncherActivity.this;
		// Example: a fresh install reads 0, increments to 1 and requests the shortcut; the next
		// launch reads 1, becomes 2 and skips it. The count is saved after the check, so each
		// launch adds exactly one.
		loadCount = PreferencesUtils.getInt(mAppContext, "loadCount", 0);
		loadCount++;
		if (loadCount == 1)
			createShortCut();
		PreferencesUtils.putInt(mAppContext, "loadCount", loadCount);

		manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// The delay is posted to the main-thread handler, so the switch to MainActivity happens
		// 1.2 seconds after creation.
		mHandler.postDelayed(runnable, 1200);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns false for every key without calling the superclass, so the activity's own
		// key-down handling is skipped while the splash is showing.
		return false;
	}

	protected void showSimInfo(String content)
	{
		// 弹出SIM卡信息
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(mAppContext);
			builder.setTitle("SIM卡信息提示");
			builder.setMessage(content);
			builder.setPositiveButton("好", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					finish();
				}
			});
			// The dialog can't be dismissed by touching outside or by pressing back, so its only
			// way out is the button, which finishes the activity.
			dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}
		catch (Exception e)
		{
			LogUtils.e(e.getMessage(), e);
		}
	}

	/**
	 * Builds a launch intent aimed at this activity and wraps it in the legacy INSTALL_SHORTCUT
	 * broadcast with the app name and icon; "duplicate" false asks the launcher not to add a
	 * second copy.
	 */
	protected void createShortCut()
	{
		ComponentName comp = new ComponentName(mAppContext, LauncherActivity.class);
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN).setComponent(comp);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		Intent intent = new Intent();
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(mAppContext, R.drawable.ic_launcher));
		intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		sendBroadcast(intent);
	}
	
	/**
	 * Initialised at construction, so it exists before onCreate posts it.
	 */
	private Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			Intent intent = new Intent(mAppContext,MainActivity.class);			
			startActivity(intent);
			LauncherActivity.this.finish();
		}
	};

}

/*
 * Base activity that gives each subclass shared behaviour. onCreate fetches the application
 * singleton and makes the status bar translucent, while onResume and onPause report the session to
 * MobclickAgent. Helper methods show or dismiss one alert dialog and one progress dialog, and show
 * messages through a single reused toast. The dialog helpers build on mAppContext, so a subclass
 * must point it at a live activity before calling them. Background work goes to the application's
 * thread pool through executeThread, which needs onCreate to have run first.
 */
package com.beltevex.koudaizhuan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.beltevex.koudaizhuan.bean.ContentValue;
import com.lidroid.xutils.util.LogUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class MyBaseActivity extends Activity implements ContentValue {

	/**
	 * Set in onCreate and null until then, so calling executeThread earlier fails with
	 * NullPointerException.
	 */
	protected MyApplication mInstance;
	protected Activity mAppContext;
	protected int screenWidth, screenHeight;

	protected long exitTime = 0;
	/**
	 * When false, onKeyDown finishes the activity on the next key press of any kind, then resets
	 * this to true.
	 */
	protected boolean repeatPressedBackCode = true;
	/**
	 * show DefaultProgressDialog
	 */
	protected ProgressDialog mProgressDialog;
	/**
	 * show AlertDialog
	 */
	protected AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** the single instance */
		mInstance = MyApplication.getInstance();
		// Done here so every subclass starts with a translucent status bar without calling it
		// itself.
		setTranslucentStatus(true);
	}

	protected void setRepeatPressedBackCode(boolean isExit) {
		this.repeatPressedBackCode = isExit;
	}

	protected void executeThread(Runnable mThread) {
		mInstance.pool.execute(mThread);
	}

	/**
	 * show the AlertDialog
	 */
	protected void showDefaultAlertDialog(String title, String message,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = null;
		// The themed Builder constructor exists only from Honeycomb on, so older devices get the
		// default dialog look.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(mAppContext, R.style.dialog);
		} else {
			builder = new AlertDialog.Builder(mAppContext);
		}
		builder.setTitle(title);
		builder.setMessage(message);
		// Only a positive button is offered; outside touches are ignored, so the button or the
		// back key closes it.
		builder.setPositiveButton("确定", listener);
		// Kept in a field so dismissDefaultAlertDialog can close it; a second call replaces the
		// reference, and the earlier dialog can then only be closed by the user.
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * dismiss the AlertDialog
	 */
	protected void dismissDefaultAlertDialog() {
		if (alertDialog != null && alertDialog.isShowing())
			alertDialog.dismiss();
	}

	/**
	 * show the DefaultProgressDialog
	 */
	protected void showDefaultProgressDialog(String message) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mProgressDialog = new ProgressDialog(mAppContext, R.style.dialog);
		} else {
			mProgressDialog = new ProgressDialog(mAppContext);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.setCanceledOnTouchOutside(false);
		// Neither a touch nor the back key closes it, so callers must call
		// dismissDefaultProgressDialog.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	/**
	 * dismiss the DefaultProgressDialog
	 */
	protected void dismissDefaultProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing())
			mProgressDialog.dismiss();
	}

	/**
	 * update the DefaultProgressDialog and update text message
	 */
	protected void updateDefaultProgressDialog(String message) {
		// Does nothing before the first showDefaultProgressDialog call.
		if (mProgressDialog != null) {
			mProgressDialog.setMessage(message);
		}
	}

	/**
	 * One toast is reused for every message, so quick successive calls replace the text on screen
	 * instead of queuing separate toasts.
	 */
	private Toast toast = null;

	/**
	 * toast a message
	 */
	protected void toastSomething(String s) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT);
			// Gravity is set only when the toast is first built; later calls keep it centred.
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(s);
		}
		toast.show();

	}

	protected void DEBUG(String msg) {
		LogUtils.d(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!repeatPressedBackCode) {
			finish();
			// The assignment yields true, which consumes the key event and restores normal key
			// handling for the next press.
			return repeatPressedBackCode = true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	@TargetApi(19)
	protected void setTranslucentStatus(boolean on) {
		Window win = this.getWindow();
	     WindowManager.LayoutParams winParams = win.getAttributes();
	     // Only this bit is set or cleared; all other window flags keep their values.
	     final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
	     if (on) {
	         winParams.flags |= bits;
	     } else {
	         winParams.flags &= ~bits;
	     }
	     win.setAttributes(winParams); 
	 }
	
	protected void setNavigationBarColor()
	{
		// Status translucency is applied only on API 19 and above, but the tint manager below runs
		// on every level.
		if(android.os.Build.VERSION.SDK_INT>18){
			setTranslucentStatus(true);
		}
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			// setTintColor colours both the status bar and the navigation bar tint areas.
			tintManager.setTintColor(Color.parseColor("#f32f4f"));
	}
}

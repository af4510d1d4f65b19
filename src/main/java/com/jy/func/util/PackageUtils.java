/*
 * Static helpers around app packages. They check whether a package is installed or a file exists
 * on external storage, build and fire the install intent for an APK file, post a tap-to-clear
 * notification when a download finishes, and report a finished task to the server. The report and
 * the UI change are independent: startTaskAction queues an asynchronous post with a plain JSON
 * handler. It then relabels the button and toasts at once, whatever the server later replies.
 */
package com.jy.func.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.Toast;

import com.jy.func.api.ApiEndpoint;
import com.jy.func.api.ApiRequest;
import com.jy.func.api.SignedParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.File;

public class PackageUtils {

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// Only the thrown NameNotFoundException decides the answer; the returned package info
			// is discarded.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** path is relative to the external storage's root */
	public static boolean isFileExist(String path) {
		// The path is concatenated rather than joined, so it must bring its own leading separator,
		// e.g. "/a.apk" gives the storage root followed by "/a.apk".
		return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + path).exists();
	}

	public static Intent getInstallIntent(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets installApk start the installer from any context, not only from an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static void installApk(Context context, String apkPath) {
		context.startActivity(getInstallIntent(new File(apkPath)));
	}

	@SuppressWarnings("deprecation")
	public static void showDownloadNotification(Context context, String softName, int id) {
		Notification notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.tickerText = softName + " 下载完成";
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// The notification id is also the PendingIntent request code, so each id gets its own
		// pending intent. That intent is an empty Intent, so a tap only clears the notification
		// through FLAG_AUTO_CANCEL.
		notification.setLatestEventInfo(context, softName, "下载完成",
				PendingIntent.getActivity(context, id, new Intent(), 0));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}

	/** Reports the finished trial of the task (type 4) and marks the button done. */
	public static void startTaskAction(final Context context, int softId, int pageNum, String apkName,
			final String softName, final Button actionButton) {
		SignedParams signed = new SignedParams(context);
		// The signed parameters carry the soft id and the action type 4, and the page and APK name
		// are added to them below.
		com.loopj.android.http.RequestParams params = signed.buildRequestParams(softId, 4);
		params.put("page", String.valueOf(pageNum));
		params.put("apk", apkName);
		new AsyncHttpClient().post(((ApiEndpoint) new ApiRequest(signed).create()).getUrl(), params,
				new JsonHttpResponseHandler());
		actionButton.setText("已完成");
		Toast.makeText(context, softName + " 体验完成", Toast.LENGTH_LONG).show();
	}
}

/*
 * Shows one status-bar notification for a single download, keyed by notificationId, and rewrites
 * it in place as the download moves through waiting, progress, completion and failure. The
 * constructor posts the first waiting notice. Each later call goes through updateNotification,
 * which reuses the same Notification object and whatever pendingIntent is current. On completion
 * the pending intent is replaced by one that opens the downloaded file as an Android package, so a
 * tap on the finished notice hands the file to the installer.
 */
package com.eldatia.wall.download2;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eldatia.wall.app.DeviceInfo;

import java.io.File;

public class DownloadNotification {

	private Context context;
	private Intent intent;
	private String filePath;
	private String appName;
	private int notificationId;
	private PendingIntent pendingIntent;
	private NotificationManager notificationManager;
	private Notification notification;
	private boolean completed = false;

	@SuppressWarnings("deprecation")
	public DownloadNotification(Context context, String filePath,
			int notificationId, String appName) {
		this.context = context;
		this.intent = new Intent();
		this.notificationId = notificationId;
		this.appName = appName;
		this.filePath = filePath;
		pendingIntent = PendingIntent.getActivity(context, notificationId,
				intent, 0);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = "开始下载";
		// FLAG_AUTO_CANCEL removes the notification from the bar when the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, appName, "等待中",
				pendingIntent);
		// Every later notify uses this same id, so each update replaces this entry instead of
		// adding a new one.
		notificationManager.notify(notificationId, notification);
	}

	@SuppressWarnings("deprecation")
	private void updateNotification(String title, String text, boolean useSound) {
		// defaults is never reset in this class, so once sound has been switched on it stays set
		// for every later update of the same object.
		if (useSound) {
			notification.defaults = Notification.DEFAULT_SOUND;
		}
		notification.setLatestEventInfo(context, title, text, pendingIntent);
		notificationManager.notify(notificationId, notification);
	}

	public void onDownloadComplete() {
		completed = true;
		File file = new File(filePath);
		// The file becomes readable by all users but writable only by its owner, so another
		// process such as the package installer can read it.
		file.setReadable(true, false);
		file.setWritable(true, true);
		Uri uri = Uri.fromFile(file);
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Stored in the field so that updateNotification attaches the install intent rather than
		// the earlier empty one.
		pendingIntent = PendingIntent.getActivity(context, notificationId,
				installIntent, 0);
		notification.defaults = Notification.DEFAULT_SOUND;
		updateNotification(appName, "下载完成，点击安装。", true);
	}

	public void onProgress(long total, long cur) {
		// Integer percentage by truncation, e.g. cur 50 of total 200 gives 25.0025 and then 25,
		// and cur equal to total gives 100.01 and then 100; a total of 0 makes the double division
		// infinite or NaN, which the cast turns into Long.MAX_VALUE or 0.
		long progress = (long) (cur * 100.01 / total);
		updateNotification("正在下载 《" + appName + "》", "已完成" + progress + "%",
				false);
	}

	public void setWaiting() {
		completed = false;
		updateNotification(appName, "等待中", false);
	}

	public void onDownloadFailed() {
		String errorStr = "下载失败";
		// The network hint is appended only when DeviceInfo reports no connection.
		if (!DeviceInfo.getInstance(context).isNetworkConnected()) {
			errorStr += ",请检查网络";
		}
		updateNotification(appName, errorStr, false);
	}
}

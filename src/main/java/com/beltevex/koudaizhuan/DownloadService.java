/*
 * Downloads the intent's "url" to the path in "dir" with xUtils, toasting the "name" when it
 * starts and again if it fails. On success it opens the package installer on the saved file. Each
 * start stops the service through its own startId once its download ends, whether it succeeded or
 * failed.
 */
package com.beltevex.koudaizhuan;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * The service for the action "com.beltevex.koudaizhuan.Service": downloads "url" to the file
 * "dir" and opens the installer on it.
 */
public class DownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String name = intent.getStringExtra("name");
		Toast.makeText(this, "开始下载：" + name, Toast.LENGTH_SHORT).show();
		new HttpUtils().download(intent.getStringExtra("url"), intent.getStringExtra("dir"), new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				Intent install = new Intent(Intent.ACTION_VIEW);
				// The APK MIME type lets the system pick the package installer to handle the file.
				install.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
				// A service has no task of its own, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(install);
				stopSelf(startId);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getApplicationContext(), name + " 下载失败", Toast.LENGTH_SHORT).show();
				stopSelf(startId);
			}
		});
		// If the system kills the service, it is not restarted, so an interrupted download does
		// not resume.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

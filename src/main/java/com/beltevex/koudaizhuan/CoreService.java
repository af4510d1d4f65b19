package com.beltevex.koudaizhuan;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CoreService extends Service implements Handler.Callback {

	protected Timer timer;
	protected Handler handler;
	protected int count;

	@Override
	public void onCreate() {
		timer = new Timer();
		handler = new Handler(this);
		count = 0;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Runs every 500 ms from now. A new start command replaces the running task, so repeated
		// starts keep one tick every 500 ms.
		timer.cancel();
		timer = new Timer();
		timer.scheduleAtFixedRate(new RefreshTask(), 0, 500);
		return super.onStartCommand(intent, flags, startId);
	}

	protected boolean check_application() {

		ActivityManager manager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager
				.getRunningTasks(1);
		// getRunningTasks(1) returns at most one task, or none when no task is running.
		if (runningTaskInfo.isEmpty())
			return false;
		ComponentName componentName = runningTaskInfo.get(0).topActivity;
		// the package name of the top activity is read but not used
		componentName.getPackageName();
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// At 500 ms per tick, the count reaches 60 after about 30 s. The toast shows once, because
		// count keeps rising past 60.
		count++;
		if(count==60) {
			Toast.makeText(getApplicationContext(), "时间到", Toast.LENGTH_LONG)
					.show();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		timer = null;
		super.onDestroy();
	}

	private class RefreshTask extends TimerTask {
		@Override
		public void run() {
			check_application();
			handler.sendEmptyMessage(0);
		}

	}

}

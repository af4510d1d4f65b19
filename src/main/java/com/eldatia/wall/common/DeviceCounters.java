/*
 * Counts launchable activities and user-installed apps through the package manager. refresh needs
 * AppContextHolder's context to be set first, and both counts stay 0 until it runs.
 */
package com.eldatia.wall.common;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Counts on the device: apps that can be launched, and apps the user installed.
 */
public class DeviceCounters {

	public static int launchCount;
	public static int installCount;

	public static void refresh() {
		PackageManager pm = AppContextHolder.getContext().getPackageManager();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// Counts launcher activities, not packages, so an app with two launcher entries counts
		// twice.
		launchCount = pm.queryIntentActivities(launcher, 0).size();
		int installed = 0;
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			// Apps with FLAG_SYSTEM are excluded, and that includes updated system apps.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				installed++;
		}
		installCount = installed;
	}
}

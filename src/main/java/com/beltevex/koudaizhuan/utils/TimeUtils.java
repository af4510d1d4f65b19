/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the device's default time zone.
 */
package com.beltevex.koudaizhuan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	public static String formatDateTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}
}

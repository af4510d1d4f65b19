/*
 * Returns today's date in the default time zone as yyyy-MM-dd, using a fresh SimpleDateFormat each
 * call.
 */
package com.eldatia.wall.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateUtil
{
	/**
	 * 把当前日期转化为"yyyy-MM-dd"的日期格式
	 *
	 * @return 格式为："yyyy-MM-dd"
	 */
	public static String today()
	{
		SimpleDateFormat format;
		format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}
}

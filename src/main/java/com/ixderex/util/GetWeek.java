/*
 * Date helpers built on SimpleDateFormat and Calendar: parse a date string with a caller-given
 * pattern into epoch milliseconds, format milliseconds back to text, wrap the parsed value in a
 * one-element list, and test whether a date falls on a Monday.
 */
package com.ixderex.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetWeek {

	/**
	 * One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an int.
	 */
	public static final int M24HOURMS = 24 * 60 * 60 * 1000;

	// 根据时间中的年月日获取毫秒数
	public static long getMillis(String dateStr, String format)
			throws ParseException {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		Date date = dateFormat.parse(dateStr);
		return date.getTime();

	}

	// 格式化时间
	public static String formatDate(Long dateMills, String dateFormat) {
		SimpleDateFormat format = new SimpleDateFormat(dateFormat);

		Date date = new Date(dateMills);
		return format.format(date);
	}

	// 返回只含该日期毫秒数的集合
	public static List<Long> getWeekDayList(String dateStr, String format) {
		List<Long> list = new ArrayList<Long>();
		long firstTime = 0;
		try {
			// If parsing fails, the stack trace is printed and firstTime stays 0, so the list
			// holds the epoch instant rather than being empty.
			firstTime = getMillis(dateStr, format);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar fcalendar = Calendar.getInstance();
		fcalendar.setTimeInMillis(firstTime);
		int w = fcalendar.get(Calendar.DAY_OF_WEEK); // 获得当前周的第几天
		Log.e("本周第几天", w + "");
		list.add(firstTime);
		return list;
	}

	// 根据时间判断是否为周一
	public static boolean getIsDayOne(String dateStr, String format) {

		long firstTime = 0;
		try {
			firstTime = getMillis(dateStr, format);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar fcalendar = Calendar.getInstance();
		fcalendar.setTimeInMillis(firstTime);
		int w = fcalendar.get(Calendar.DAY_OF_WEEK); // 获得当前周的第几天
		Log.e("本周第几天", w + "");
		// Calendar numbers Sunday as 1, so 2 means Monday; a parse failure leaves 0 ms, whose
		// weekday depends on the default time zone.
		if (w == 2) {
			return true;
		} else {
			return false;
		}

	}
}

/*
 * Date strings in ISO yyyy-MM-dd through java.time, so plusDays handles month and year rollover
 * and negative offsets.
 */
package com.cynerix.test.functions;

import java.time.LocalDate;

/**
 * 日期处理，格式 yyyy-MM-dd
 */
public class HandleDate {

	public static String getNowDayString() {
		return LocalDate.now().toString();
	}

	/**
	 * day 之后 n 天
	 */
	public static String getForwardDayString(String day, int n) {
		return LocalDate.parse(day).plusDays(n).toString();
	}
}

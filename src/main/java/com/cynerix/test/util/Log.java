/*
 * Sends every message through TestNG's Reporter at level 1, also echoed to standard output,
 * prefixed with Data.currentClassName and a level tag.
 */
package com.cynerix.test.util;

import com.cynerix.test.base.Data;

import org.testng.Reporter;

/**
 * 日志：输出到控制台和TestNG报告，每行带上当前用例名
 */
public class Log {

	public static void logInfo(String msg) {
		reporter(1, "【INFO】" + msg);
	}

	public static void logWarn(String msg) {
		reporter(1, "【WARN】" + msg);
	}

	public static void logError(String msg) {
		reporter(1, "【ERROR】" + msg);
	}

	public static void reporter(int level, String msg) {
		Reporter.log("【" + Data.currentClassName + "】" + msg, level, true);
	}
}

/*
 * TestNG retry analyzer whose counter lives in the instance; while it is below MAX_RETRY a rerun
 * is asked for, so with MAX_RETRY 2 a failure is rerun twice.
 */
package com.cynerix.test.util;

import org.testng.IRetryAnalyzer;
import org.testng.ITestResult;

/**
 * 失败用例重跑，最多 MAX_RETRY 次
 */
public class TestngRetry implements IRetryAnalyzer {

	public static final int MAX_RETRY = 2;

	private int retryCount = 0;

	@Override
	public boolean retry(ITestResult result) {
		if (retryCount < MAX_RETRY) {
			retryCount++;
			Log.logWarn("【" + result.getName() + "】失败，第" + retryCount + "次重跑");
			return true;
		}
		return false;
	}
}

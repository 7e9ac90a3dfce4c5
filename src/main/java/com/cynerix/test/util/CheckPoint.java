/*
 * Collects soft assertion failures for one test: each failed check is logged, screenshotted and
 * queued, and the test fails only when result or isFaild is called. result then fails through
 * TestNG's Assert.fail with all queued messages joined by ；, and it empties the queue so the same
 * instance can be reused. Checks that receive a List or an array compare each item with the
 * expected value.
 */
package com.cynerix.test.util;

import com.cynerix.test.base.Data;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.openqa.selenium.OutputType;
import org.openqa.selenium.TakesScreenshot;
import org.openqa.selenium.WebDriver;
import org.testng.Assert;

/**
 * 检查点：收集每个检查的结果，在 result() 时统一判定
 */
public class CheckPoint {

	private WebDriver driver;
	/**
	 * Shared by every check on this instance until result clears it.
	 */
	private List<String> failures = new ArrayList<String>();

	public CheckPoint(WebDriver driver) {
		this.driver = driver;
	}

	public void equals(Object actual, Object expected) {
		equals(actual, expected, "实际值与期望值不相等");
	}

	/**
	 * 相等检查；实际值为List或数组时逐项与期望值比较
	 */
	public void equals(Object actual, Object expected, String msg) {
		for (Object item : items(actual)) {
			// Objects.equals treats two nulls as equal; for actual {"a", "b"} and expected "a"
			// only "b" is reported, and an empty list adds no failure.
			if (!Objects.equals(item, expected)) {
				addFailure(msg + "：实际【" + item + "】，期望【" + expected + "】");
			}
		}
	}

	public void notEquals(Object actual, Object expected) {
		notEquals(actual, expected, "实际值不应等于");
	}

	/**
	 * 不等检查；实际值为List或数组时任何一项等于该值即失败
	 */
	public void notEquals(Object actual, Object expected, String msg) {
		for (Object item : items(actual)) {
			if (Objects.equals(item, expected)) {
				addFailure(msg + "：【" + expected + "】");
			}
		}
	}

	public void contains(String actual, String expected, String msg) {
		// A null actual or expected counts as a failure instead of throwing.
		if (actual == null || expected == null || !actual.contains(expected)) {
			addFailure(msg + "：【" + actual + "】不包含【" + expected + "】");
		}
	}

	/**
	 * 每一项都要包含期望值
	 */
	public void contains(String[] actual, String expected, String msg) {
		for (String item : actual) {
			contains(item, expected, msg);
		}
	}

	/**
	 * 判定失败：连同之前失败的检查一起，立即使用例失败
	 */
	public void isFaild(String msg) {
		addFailure(msg);
		// result always fails here, because addFailure has just queued msg.
		result(msg);
	}

	private void addFailure(String msg) {
		failures.add(msg);
		Log.logError("【检查点失败】" + msg);
		screenshot();
	}

	public void isSuccess(String msg) {
		Log.logInfo("【检查点通过】" + msg);
	}

	/**
	 * 有失败的检查时用例失败，否则报告msg
	 */
	public void result(String msg) {
		if (failures.isEmpty()) {
			isSuccess(msg);
			return;
		}
		String all = String.join("；", failures);
		// Cleared before Assert.fail, since Assert.fail throws and nothing after it runs.
		failures.clear();
		Assert.fail(all);
	}

	private static List<?> items(Object actual) {
		if (actual instanceof List) {
			return (List<?>) actual;
		}
		if (actual instanceof Object[]) {
			return Arrays.asList((Object[]) actual);
		}
		// A lone value, null included, becomes a one-item list, so equals(null, null) passes.
		return Arrays.asList(actual);
	}

	private void screenshot() {
		if (!(driver instanceof TakesScreenshot)) {
			return;
		}
		try {
			File dir = new File("screenshots");
			dir.mkdirs();
			// The millisecond timestamp keeps file names apart between failures of the same case.
			File file = new File(dir, Data.currentClassName + "_" + System.currentTimeMillis() + ".png");
			Files.write(file.toPath(), ((TakesScreenshot) driver).getScreenshotAs(OutputType.BYTES));
			Log.logInfo("截图：" + file.getPath());
		} catch (IOException | RuntimeException e) {
			Log.logWarn("截图失败：" + e.getMessage());
		}
	}
}

/*
 * Checks prices on the high-end travel search page. The raw page source is scanned for ￥ followed
 * by digits, and the list of matches must differ from 0, 1 and null.
 */
package com.cynerix.test.cases.high;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：高端旅行搜索页，遍历产品价格<br>
 */
public class High002 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：高端旅行搜索页产品价格检查<br>
	 * 验证点：<br>
	 * 检查，价格是否不等于0，1，空null<br>
	 * 预期：不等于0,1，<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void high002() {

		start("http://www.travel-site.example");
		locator.waitForPageLoad();

		locator.element("首页", "高端旅行").click();
		locator.waitForPageLoad();

		// Matches a yuan sign plus one or more digits. ￥3999 matches whole, while ￥3999.50 matches
		// only as ￥3999.
		String s = "￥[0-9]+";
		String lines = Data.theDriver.getPageSource();

		ArrayList<String> results = Regex.matchStringList(lines, s, 1);
		checkPoint.notEquals(results, "0");
		checkPoint.notEquals(results, "1");
		checkPoint.notEquals(results, "null");
		checkPoint.result("高端旅行搜索页，" + results.size() + "个产品价格无异常");

	}

}

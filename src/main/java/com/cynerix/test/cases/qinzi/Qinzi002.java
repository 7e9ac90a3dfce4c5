/*
 * Opens the family-travel search page through the home page category link. It extracts prices from
 * the raw page source with the pattern ￥ followed by digits, checks the matched list against "0",
 * "1" and "null", and reports how many matches were found.
 */
package com.cynerix.test.cases.qinzi;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Qinzi002 extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(retryAnalyzer = TestngRetry.class)
	public void qinzi002() {
		// 打开页面
		start("http://www.travelsite.example");
		locator.waitForPageLoad();
		//进入亲子类目
		locator.element("首页", "亲子旅行").click();
		locator.waitForPageLoad();
		//检查产品价格是否为0或者1
		String pageCode = Data.theDriver.getPageSource();
		ArrayList<String> results = Regex.matchStringList(pageCode, "￥[0-9]+", 1);	
		checkPoint.notEquals(results, "0");
		checkPoint.notEquals(results, "1");
		checkPoint.notEquals(results, "null");
		checkPoint.result("亲子旅行搜索页，" + results.size() + "个产品价格无异常");	
		
	}
}

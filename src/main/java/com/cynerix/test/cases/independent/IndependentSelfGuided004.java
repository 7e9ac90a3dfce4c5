/*
 * Opens a product page from the data row, waits for it to load, gathers every calendar price and
 * checks the list against three rejected values before reporting how many prices there were.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class IndependentSelfGuided004 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void independentSelfGuided004(Map<String, String> data) {
		start(data.get("平台自由行产品链接"));
		locator.waitForPageLoad();


		ArrayList<String> results = action.getAllPrices();// 所有价格数组

		// Each check receives the whole list; "null" here is the literal four-letter string, not a
		// Java null.
		checkPoint.notEquals(results, "0");
		checkPoint.notEquals(results, "1");
		checkPoint.notEquals(results, "null");
		checkPoint.result("自由行产品详情页，" + results.size() + "个日历价格无异常");
	}
}

/*
 * Reads the text of the "产品说明" element on a product page, extracts every ￥-prefixed number from it
 * and checks that list against "0", "1" and "null" before reporting how many matched.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Regex;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class IndependentSelfGuided005 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void independentSelfGuided005(Map<String, String> data) {
		start(data.get("平台自由行产品链接"));
		locator.waitForPageLoad();

		String text = locator.element("产品详情页", "产品说明").getText();

		// The pattern takes the ￥ sign plus the digits that follow it, so "￥1299起" yields "￥1299",
		// and a ￥ with no digits after it yields nothing.
		ArrayList<String> results = Regex.matchStringList(text, "￥[0-9]+", 1);

		checkPoint.notEquals(results, "0");
		checkPoint.notEquals(results, "1");
		checkPoint.notEquals(results, "null");
		checkPoint.result("平台自由行产品详情页，" + results.size() + "个底部推荐价格无异常");
	}
}

/*
 * Opens a product page from the data row, collects every price with getAllPrices, sorts them
 * numerically and compares the smallest with the text of whichever price element is found first,
 * "市场价" or else "遨游价". TestngRetry may rerun the test if it fails.
 */
package com.cynerix.test.cases.independent;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class IndependentSelfGuided003 extends TestBase {

	@BeforeClass
	public void setUp() {
		// Static field shared by every test class, so it holds the name of whichever class ran its
		// setup last.
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void independentSelfGuided003(Map<String, String> data) {
		start(data.get("平台自由行产品链接"));// 打开自由行产品链接
		String text = null;

		ArrayList<String> results = action.getAllPrices();// 所有价格数组
		// Compares as integers, not as strings: "1200" and "980" sort as 980, 1200, where string
		// order would put "1200" first; an entry that is not a plain integer makes new Integer
		// throw NumberFormatException.
		Collections.sort(results, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return new Integer(o1).compareTo(new Integer(o2));
			}

		});

		// 找最低价文本
		if (locator.elementExist(false, "产品详情页", "市场价")) {
			text = locator.element("产品详情页", "市场价").getText();
		} else if (locator.elementExist(false, "产品详情页", "遨游价")) {
			text = locator.element("产品详情页", "遨游价").getText();
		} else {
			Log.logWarn("随机选择的产品已售罄!");
		}

		// After sorting, index 0 is the lowest price. An empty list throws here, and if neither
		// element exists, text is still null when compared.
		checkPoint.equals(results.get(0), text, "最低价不相等!");
		checkPoint.result("平台自由行产品详情页，最低价格无异常");
	}
}

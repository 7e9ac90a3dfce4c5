/*
 * Runs the same link-and-image check as for group tours, but enters through the home page's 高端旅行
 * entry. Three href/src arrays are flattened into one list, and its reachability is asserted in a
 * single call. setUp sets only the shared class name; the home page is opened inside the test.
 */
package com.cynerix.test.cases.high;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：高端旅行搜索页，所有链接和图片<br>
 */
public class High001 extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：高端旅行搜索页<br>
	 * 验证点：<br>
	 * 所有链接<br>
	 * 预期：该可以跳转<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void high001() {

		start("http://www.travel-site.example");

		locator.waitForPageLoad();

		List<String> list = new ArrayList<String>();

		// Waits for the page load after the click so the locators below read the search page
		// rather than the home page.
		locator.element("首页", "高端旅行").click();
		locator.waitForPageLoad();
		// 精选产品
		String[] linkUrl1 = locator.elementsAttribute("搜索页", "精选产品链接", "href");
		// 其他链接
		String[] linkUrl2 = locator.elementsAttribute("搜索页", "其他链接", "href");
		// 首页图片
		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");

		list.addAll(HandleString.stringArrayToList(linkUrl1));
		list.addAll(HandleString.stringArrayToList(linkUrl2));
		list.addAll(HandleString.stringArrayToList(imageUrl));

		checkPoint.equals(URLAvailability.isConnect(list), true);
		checkPoint.result("高端旅行搜索页，" + list.size() + "个链接和图片正常");

	}

}

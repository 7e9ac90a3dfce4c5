/*
 * Runs the home page search with a fixed destination: it opens the 海岛旅游 tab and picks 三亚 from its
 * destination list. On the result page it expects the destination field to read 三亚 and the product
 * links and image src values to be reachable. With no products listed, it logs an error, fails a
 * checkpoint and throws ProductNotFoundException.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.exception.ProductNotFoundException;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.Config;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：首页海岛旅游搜索，搜索结果页的链接和图片<br>
 */
public class Home006 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：首页海岛旅游产品搜索，目的地三亚<br>
	 * 验证点：搜索后的目的地为三亚，链接和图片正常<br>
	 * 预期：非空<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void home006() {

		start("http://www.travel-site.example");

		List<String> list = new ArrayList<String>();
		locator.element("首页", "海岛旅游").click();
		// Pauses before clicking the destination control, since opening the tab is followed by no
		// page-load wait here.
		locator.sleep(1);
		locator.element("首页", "海岛旅游目的地").click();
		locator.element("首页", "三亚").click();

		String[] linkUrl1 = locator.elementsAttribute("度假产品查询页", "首页搜索产品链接", "href");

		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");

		if (locator.elementsText("度假产品查询页", "首页搜索产品链接").length != 0) {
			String actualResult = locator.element("度假产品查询页", "目的地").getAttribute("value").trim();
			checkPoint.equals("三亚", actualResult, "首页海岛旅游产品搜索跳转后，到达城市不等 !");
			list.addAll(HandleString.stringArrayToList(linkUrl1));
			list.addAll(HandleString.stringArrayToList(imageUrl));
			checkPoint.equals(URLAvailability.isConnect(list), true);
			checkPoint.result("首页海岛旅游搜索出来的，" + list.size() + "个链接和图片正常");

		} else {
			Log.logError("海岛旅游产品搜素页，搜索跳转异常！");
			checkPoint.equals(true, false);
			// The message uses Config.siteName where Home005 puts the departure city.
			throw new ProductNotFoundException(Config.siteName + "到" + "三亚" + "未搜索到产品");
		}

	}

}

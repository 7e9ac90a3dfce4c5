/*
 * Runs a data-driven search: for each provider row it clears the home page's departure and
 * destination fields, types the row's 出发城市 and 到达城市, and searches. If the result page lists
 * products, its destination field must equal the typed 到达城市, and the product links plus image src
 * values must be reachable. If none are listed, the test records a failed checkpoint and throws
 * ProductNotFoundException naming both cities.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.exception.ProductNotFoundException;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.Log;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：首页上方旅游度假搜索，搜索结果页的链接和图片<br>
 */
public class Home005 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：首页上旅游度假搜索<br>
	 * 入参 ：出发城市，到达城市<br>
	 * 验证点：搜索后的目的地与到达城市一致，链接和图片正常<br>
	 */

	@Test(dataProvider = "getData", retryAnalyzer = TestngRetry.class)
	public void home005(Map<String, String> data) {

		start("http://www.travel-site.example");

		List<String> list = new ArrayList<String>();

		// Removes the read-only attribute from the departure field first, before clear and
		// sendKeys run on it.
		locator.removeReadOnly("首页", "出发地");

		locator.element("首页", "出发地").clear();

		locator.element("首页", "出发地").sendKeys(data.get("出发城市"));

		locator.element("首页", "目的地").clear();

		locator.element("首页", "目的地").sendKeys(data.get("到达城市"));

		locator.element("首页", "搜索").click();

		String[] linkUrl1 = locator.elementsAttribute("度假产品查询页", "首页搜索产品链接", "href");

		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");

		// The link hrefs above are read before this check but are used only when the same
		// product-link locator returns at least one element text.
		if (locator.elementsText("度假产品查询页", "首页搜索产品链接").length != 0) {
			String result = locator.element("度假产品查询页", "目的地").getAttribute("value").trim();
			checkPoint.equals(data.get("到达城市"), result, "首页旅游度假产品搜索跳转后，到达城市不等 !");
			list.addAll(HandleString.stringArrayToList(linkUrl1));
			list.addAll(HandleString.stringArrayToList(imageUrl));
			checkPoint.equals(URLAvailability.isConnect(list), true);
			checkPoint.result("首页上旅游度假搜索出来的，" + list.size() + "个链接和图片正常");

		} else {
			Log.logError("度假旅游产品搜素页，搜索跳转异常！");
			checkPoint.equals(true, false);
			throw new ProductNotFoundException(data.get("出发城市") + "到" + data.get("到达城市") + "未搜索到产品");
		}
	}

}

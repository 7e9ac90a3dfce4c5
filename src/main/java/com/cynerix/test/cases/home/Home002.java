/*
 * Opens the visa channel from the home page and checks that its popular-visa links, view-all-visa
 * links and image src values are reachable. The assertion runs on the combined list, and its size
 * is reported.
 */
package com.cynerix.test.cases.home;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.WebElement;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * 类说明：签证频道首页验证，不点任何位置，所有的链接图片<br>
 */
public class Home002 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：签证频道页验证，不点任何位置，所有的链接图片<br>
	 * 验证点：所有的连接<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void home002() {

		start("http://www.travel-site.example");

		List<String> list = new ArrayList<String>();

		WebElement visa = locator.element("首页", "签证");
		visa.click();
		// Waits for the clicked visa element to be replaced instead of calling waitForPageLoad, so
		// the lookups below run against the page the click leads to.
		locator.waitForReplaced(visa);

		String[] linkUrl1 = locator.elementsAttribute("签证页", "热门签证链接", "href");

		String[] linkUrl2 = locator.elementsAttribute("签证页", "查看所有签证链接", "href");

		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");

		list.addAll(HandleString.stringArrayToList(linkUrl1));

		list.addAll(HandleString.stringArrayToList(linkUrl2));

		list.addAll(HandleString.stringArrayToList(imageUrl));

		checkPoint.equals(URLAvailability.isConnect(list), true);

		checkPoint.result("签证频道页，" + list.size() + "个链接和图片正常");

	}
}

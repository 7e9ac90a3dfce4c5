/*
 * Reaches the 互通卡 page by reading the home page link's href and loading it directly. It then
 * asserts that the page's quick-channel links, FAQ links and image src values are reachable as one
 * list.
 */
package com.cynerix.test.cases.home;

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
 * 类说明：点首页的互通卡进去，不点击任何位置，所有的图片链接
 */
public class Home004 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
	}

	/**
	 * 脚本说明：首页的互通卡进去，不点击任何位置，所有的图片链接<br>
	 * 预期：可以跳转<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void home004() {

		start("http://www.travel-site.example");

		List<String> list = new ArrayList<String>();

		// The href is read from the home page element before navigating. After getUrl, lookups use
		// the 互通卡页 page keys, except images, which use the 首页 key as in the other scripts.
		String url = locator.element("首页", "互通卡").getAttribute("href");
		getUrl(url);

		String[] linkUrl1 = locator.elementsAttribute("互通卡页", "快速通道链接", "href");

		String[] linkUrl2 = locator.elementsAttribute("互通卡页", "常见问题链接", "href");

		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");

		list.addAll(HandleString.stringArrayToList(linkUrl1));

		list.addAll(HandleString.stringArrayToList(linkUrl2));

		list.addAll(HandleString.stringArrayToList(imageUrl));

		checkPoint.equals(URLAvailability.isConnect(list), true);

		checkPoint.result("互通卡页，" + list.size() + "个链接和图片正常");

	}
}

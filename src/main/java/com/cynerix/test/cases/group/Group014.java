/*
 * Checks the new group-tour search page reached from the home page's 跟团 entry. Hrefs of its
 * featured links and other links, plus the image src values, are gathered into one list, and the
 * list's reachability is asserted as a whole. The home page is opened in setUp and again by the
 * test itself, so each run, including one started by TestngRetry, begins on the home page.
 */
package com.cynerix.test.cases.group;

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
 * 类说明：新版跟团游搜索页，链接和图片有效<br>
 */
public class Group014 extends TestBase {
	/**
	 * 前置条件：打开首页
	 */
	@BeforeClass
	public void setUp() {
		Data.currentClassName = getClass().getSimpleName();
		start("http://www.travel-site.example");
	}

	/**
	 * 脚本说明：新版跟团游搜索页，链接和图片有效<br>
	 * 验证点：<br>
	 * 进入跟团游搜索页后的所有链接和图片<br>
	 * 预期：所有链接可以跳转<br>
	 */
	@Test(retryAnalyzer = TestngRetry.class)
	public void group014() {
		start("http://www.travel-site.example");
		locator.waitForPageLoad();
		// URLs are added in order: featured links, other links, then images. The count in the pass
		// message is this list's final size.
		List<String> list = new ArrayList<String>();
		locator.element("首页", "跟团").click();
		locator.waitForPageLoad();
		String[] linkUrl1 = locator.elementsAttribute("搜索页", "精选产品链接", "href");
		String[] linkUrl2 = locator.elementsAttribute("搜索页", "其他链接", "href");
		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");
		list.addAll(HandleString.stringArrayToList(linkUrl1));
		list.addAll(HandleString.stringArrayToList(linkUrl2));
		list.addAll(HandleString.stringArrayToList(imageUrl));
		checkPoint.equals(URLAvailability.isConnect(list), true);
		checkPoint.result("新版跟团游搜索页，" + list.size() + "个链接和图片正常");
	}

}

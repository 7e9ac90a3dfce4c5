/*
 * Checks that the links and images on the family-travel (亲子旅行) search page are reachable. The test
 * opens the home page and clicks into that category. It then collects href and src values from
 * three locator groups into one list and passes the whole list to URLAvailability.isConnect.
 */
package com.cynerix.test.cases.qinzi;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Qinzi001 extends TestBase {
	@BeforeClass
	public void setUp() {
		// Runs once before the test methods of this class and stores the class's simple name in
		// the shared static Data.currentClassName.
		Data.currentClassName = this.getClass().getSimpleName();

	}

	@Test(retryAnalyzer = TestngRetry.class)
	public void qinzi001() {
		// 打开页面
		start("http://www.travelsite.example");
		locator.waitForPageLoad();
		List<String> list = new ArrayList<String>();
        //进入亲子类目
		locator.element("首页", "亲子旅行").click();
		// Waits after the click so that the element lookups below read the search page rather than
		// the home page.
		locator.waitForPageLoad();
		//得到搜索页上的所有链接和图片
		String[] linkUrl = locator.elementsAttribute("搜索页", "精选产品链接", "href");
		String[] linkUrl2 = locator.elementsAttribute("搜索页", "其他链接", "href");
		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");
		list.addAll(HandleString.stringArrayToList(linkUrl));
		list.addAll(HandleString.stringArrayToList(linkUrl2));
		list.addAll(HandleString.stringArrayToList(imageUrl));
		
		//检查链接和图片的可访问性
		checkPoint.equals(URLAvailability.isConnect(list), true);
		// The count is the combined size of all three arrays, duplicates included, because the
		// list is never deduplicated.
		checkPoint.result("亲子旅行搜索页，" + list.size() + "个链接和图片正常");
	}
}

/*
 * Opens the home page, follows the 自由行 entry and checks that the page's featured-product links,
 * other links and images all respond. Their href and src values are gathered into one list and
 * passed together to URLAvailability.isConnect.
 */
package com.cynerix.test.cases.independent;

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
 * 新版自由行搜索页，链接有效性 提取页面链接、页面图片，对地址进行检查，判断是否404
 */
public class Independent021 extends TestBase {

	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();
	}

	@Test(retryAnalyzer = TestngRetry.class)
	public void independent021() {
		start("http://www.travel.example");
		locator.waitForPageLoad();
		List<String> list = new ArrayList<String>();
		
		locator.element("首页", "自由行").click();
		// The wait keeps the attribute reads below from running on the home page.
		locator.waitForPageLoad();
				
			/* 获得精选产品的url */	
		String [] linkUrl = locator.elementsAttribute("搜索页", "精选产品链接", "href");
		String [] linkUrl2 = locator.elementsAttribute("搜索页", "其他链接", "href");
		String [] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");
		
			/*存放到list中方便处理*/
		list.addAll(HandleString.stringArrayToList(linkUrl));
		list.addAll(HandleString.stringArrayToList(linkUrl2));
		list.addAll(HandleString.stringArrayToList(imageUrl));
		
			/*判断链接是否异常*/
		checkPoint.equals(URLAvailability.isConnect(list), true);
		// The count in the message is the combined list size, duplicates included, since nothing
		// removes repeated URLs.
		checkPoint.result("新版自由行搜索页，" + list.size() + "个链接和图片正常");
	}

}

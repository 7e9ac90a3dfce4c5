/*
 * Checks that the links and images on the outdoor-travel (户外旅行) page are reachable. Unlike the 亲子
 * case, it does not click the home page entry; it reads that entry's href and navigates there with
 * getUrl. It then gathers href values from three 如是户外页 locator groups, plus image src values, into
 * one list for URLAvailability.isConnect.
 */
package com.cynerix.test.cases.rushitour;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Rushitour001 extends TestBase {
	@BeforeClass
	public void setUp() {
		Data.currentClassName = this.getClass().getSimpleName();

	}

	@Test(retryAnalyzer = TestngRetry.class)
	public void rushitour001() {
		// 打开页面
		start("http://www.travelsite.example");
		List<String> list = new ArrayList<String>();
		//获取户外旅行的链接地址
		String url = locator.element("首页", "户外旅行").getAttribute("href");
		//打开户外旅行搜索页
		getUrl(url);
		// Waits so the 如是户外页 lookups below run against the loaded outdoor page and not the home
		// page.
		locator.waitForPageLoad();
		//得到搜索页上所有的链接和图片
		String[] linkUrl = locator.elementsAttribute("如是户外页", "如是专题链接", "href");
		String[] linkUrl2 = locator.elementsAttribute("如是户外页", "如是旅行链接", "href");
		String[] linkUrl3 = locator.elementsAttribute("如是户外页", "如是赛事链接", "href");
		String[] imageUrl = locator.elementsAttribute("首页", "所有图片", "src");
		list.addAll(HandleString.stringArrayToList(linkUrl));
		list.addAll(HandleString.stringArrayToList(linkUrl2));
		list.addAll(HandleString.stringArrayToList(linkUrl3));
		list.addAll(HandleString.stringArrayToList(imageUrl));
		//检查所有链接和图片的可访问性
		checkPoint.equals(URLAvailability.isConnect(list), true);
		// list.size() counts every URL collected from all four arrays.
		checkPoint.result("户外旅行搜索页，" + list.size() + "个链接和图片正常");
		
	}
}

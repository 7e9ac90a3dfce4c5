/*
 * Opens the home page, clicks through to the "海岛游" channel and gathers three groups of link hrefs
 * plus image srcs into one list. URLAvailability.isConnect must return true for that list. The
 * reported count is the size of the combined list.
 */
package com.cynerix.test.cases.island;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class Island001 extends TestBase{
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();		
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void island001() {
		start("http://www.travel-site.example");
		List<String> list = new ArrayList<String>();
		
		locator.element("首页", "海岛游").click();
		locator.waitForPageLoad();
		
		String[] linkUrl = locator.elementsAttribute("海岛游页","热门分类链接", "href");
		String[] linkUrl1 = locator.elementsAttribute("海岛游页","最抢手链接", "href");
		String[] linkUrl2 = locator.elementsAttribute("海岛游页","推荐产品链接", "href");
		// Image sources are read with the "首页" locator group while the channel page is loaded.
		String[] imageUrl = locator.elementsAttribute("首页","所有图片", "src");
		
		// Each addAll appends in order and keeps duplicates, so if each helper returns one entry
		// per element, 5, 10 and 8 links plus 40 images give a list of 63.
		list.addAll(HandleString.stringArrayToList(linkUrl));
		list.addAll(HandleString.stringArrayToList(linkUrl1));
		list.addAll(HandleString.stringArrayToList(linkUrl2));
		list.addAll(HandleString.stringArrayToList(imageUrl));
		
		checkPoint.equals(URLAvailability.isConnect(list), true);
		checkPoint.result("海岛游频道页，" + list.size() + "个所有链接和图片正常");




	}
}

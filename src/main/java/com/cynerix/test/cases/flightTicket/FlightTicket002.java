/*
 * Checks the flight channel page. It collects the href of three groups of product links and the
 * src of every image, merges them into one list and requires URLAvailability.isConnect to return
 * true for the whole list. The count in the result message is the merged list size, so a URL that
 * appears in several groups is counted once for each group.
 */
package com.cynerix.test.cases.flightTicket;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.functions.HandleString;
import com.cynerix.test.functions.URLAvailability;
import com.cynerix.test.util.TestngRetry;

import java.util.ArrayList;
import java.util.List;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class FlightTicket002 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void flightTicket002(){
		
		start("http://flight.tour-portal.example/");
		List<String> list = new ArrayList<String>(); //存放链接和图片地址
		// The load is awaited first so that the attributes are read from the finished page.
		locator.waitForPageLoad();
		String[] hrefs = locator.elementsAttribute("机票页", "机票特价产品链接", "href");
		String[] hrefs1 = locator.elementsAttribute("机票页", "机票热门产品链接", "href");
		String[] hrefs2 = locator.elementsAttribute("机票页", "旅游产品推荐链接", "href");
		// The image locator is read under the "首页" page key even though the page opened is the
		// flight channel.
		String[] imageUrl = locator.elementsAttribute("首页", "所有图片","src");
		list.addAll(HandleString.stringArrayToList(hrefs));
		list.addAll(HandleString.stringArrayToList(hrefs1));
		list.addAll(HandleString.stringArrayToList(hrefs2));
		list.addAll(HandleString.stringArrayToList(imageUrl));
		checkPoint.equals(URLAvailability.isConnect(list), true);
		checkPoint.result("机票频道页，"+list.size()+"个链接和图片正常");
	}
	
}

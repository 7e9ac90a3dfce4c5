/*
 * Collects the href of every flash-sale link on the group-tour search list.
 * locator.linkAndCheckPage is given those links together with the detail-page and product-title
 * locator keys, and must return true. The result reports how many links were found.
 */
package com.cynerix.test.cases.group;

import com.cynerix.test.base.Data;
import com.cynerix.test.base.TestBase;
import com.cynerix.test.util.TestngRetry;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/*
 * 跟团游限时抢购产品链接地址是否正常
 */
public class Group009 extends TestBase {
	
	@BeforeClass
	public void setUp(){
		Data.currentClassName = this.getClass().getSimpleName();
	}
	
	@Test(retryAnalyzer = TestngRetry.class)
	public void group009(){
		start("http://www.tour-portal.example/search/b0-t2/");
		// The array length read here is the count quoted in the result.
		String[] urls = locator.elementsAttribute("度假产品查询页", "限时抢购链接", "href");
		checkPoint.equals(locator.linkAndCheckPage(urls,"抢优惠产品详情页","产品标题"),true);
        checkPoint.result("跟团游搜索页，"+urls.length+"个限时抢购产品链接正常");     
	}
	
}
